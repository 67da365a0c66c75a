/*
 * Feeds a RecyclerView with points-detail rows. Each row shows formatted points, a classification
 * and a date. The constructor starts with an empty list. setItems swaps in a new list, and
 * getItemCount and onBindViewHolder read from that list. Rows are inflated from one layout, and
 * ButterKnife fills their views through the generated binding above.
 */
package module.homepage.memberintegration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lalala.lalala.R;

import java.util.ArrayList;
import java.util.List;

import module.homepage.memberintegration.bean.MemberIntegrationDetailBean;

public class MemberIntegrationDetailAdapter extends RecyclerView.Adapter<MemberIntegrationDetailAdapter.ViewHolder> {
    public Context context;
    public List<MemberIntegrationDetailBean.DataBean> items;

    /**
     * The list is stored by reference and no change notification is sent, so the caller refreshes
     * the RecyclerView.
     */
    public void setItems(List<MemberIntegrationDetailBean.DataBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list, which setItems(null) allows, counts as zero rows, so nothing is bound.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    public MemberIntegrationDetailAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        MemberIntegrationDetailBean.DataBean dataBean = items.get(position);
        // Points are the single argument of the monthlyLivingIntegration format string. Because
        // getPoints returns a String, a null value is printed as the text "null".
        holder.memberIntegrationDetailItemTvIntegration.setText(String.format(context.getString(R.string.monthlyLivingIntegration), String.valueOf(dataBean.getPoints())));
        holder.memberIntegrationDetailItemTvClassification.setText(dataBean.getDrug());
        holder.memberIntegrationDetailItemTvDateTime.setText(dataBean.getDateTime());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.member_integration_detail_item, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView memberIntegrationDetailItemTvClassification;
        public TextView memberIntegrationDetailItemTvDateTime;
        public TextView memberIntegrationDetailItemTvIntegration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife looks up the generated ViewHolder_ViewBinding and fills the three fields
            // from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
