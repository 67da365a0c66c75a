/*
 * Shows member rows in a RecyclerView. Each row has a grade, a card number, a name and points, and
 * row backgrounds alternate. onBindViewHolder stores each row's position as the view tag. The
 * click listener attached in onCreateViewHolder reads that tag back to find the clicked item and
 * passes it to the registered OnItemClickListener. The list is replaced through setItems, and an
 * empty list is created in the constructor.
 */
package module.homepage.memberintegration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lalala.lalala.R;

import java.util.ArrayList;
import java.util.List;

import module.homepage.memberintegration.bean.MemberIntegrationListBean;

public class MemberIntegrationListAdapter extends RecyclerView.Adapter<MemberIntegrationListAdapter.ViewHolder> {
    public Context context;
    public List<MemberIntegrationListBean.DataBean> items;
    /**
     * This starts as null. setOnItemClickListener has to run before any row is tapped, because the
     * click lambda calls it with no null check.
     */
    public MemberIntegrationListAdapter.OnItemClickListener onItemClickListener;

    /**
     * Replaces the list by reference and sends no notification. The click lambda reads this same
     * field, so clicks resolve against the newest list.
     */
    public void setItems(List<MemberIntegrationListBean.DataBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    public MemberIntegrationListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.member_integration_list_item, parent, false);
        // The listener is attached once per created view. The clicked item is found through the
        // tag written at bind time, so a recycled view reports the row it was last bound to. The
        // tag is a boxed Integer, which the cast unboxes.
        inflate.setOnClickListener((View view) -> onItemClickListener.onItemClick(view, items.get((int) view.getTag())));
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        MemberIntegrationListBean.DataBean dataBean = items.get(position);
        // Positions 0, 2, 4… use backgroundTwo and odd positions use background. The color is set
        // on every bind so a recycled row never keeps its previous shade.
        holder.memberIntegrationListItemLl.setBackgroundColor(
                ContextCompat.getColor(
                        context
                        ,
                        position % 2 == 0 ? R.color.backgroundTwo : R.color.background
                )
        );
        holder.memberIntegrationListItemTvGrade.setText(dataBean.getGrades());
        holder.memberIntegrationListItemTvCardNumber.setText(dataBean.getCard());
        holder.memberIntegrationListItemTvName.setText(dataBean.getName());
        // cent is a double, so String.valueOf always adds a decimal part. For example, 150 appears
        // as "150.0".
        holder.memberIntegrationListItemTvPoint.setText(String.valueOf(dataBean.getCent()));
    }

    public interface OnItemClickListener {
        /**
         * The tapped row's view and its data entry are delivered together, so callers don't need
         * the position.
         */
        void onItemClick(View view, MemberIntegrationListBean.DataBean dataBean);
    }

    public void setOnItemClickListener(MemberIntegrationListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout memberIntegrationListItemLl;
        public TextView memberIntegrationListItemTvCardNumber;
        public TextView memberIntegrationListItemTvGrade;
        public TextView memberIntegrationListItemTvName;
        public TextView memberIntegrationListItemTvPoint;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
