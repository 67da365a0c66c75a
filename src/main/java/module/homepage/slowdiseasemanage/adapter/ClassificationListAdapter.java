/*
 * Shows classification names in a list, keeps one row marked as selected, and reports each tap to
 * a listener with the row's position and classification id. Each row carries its position as a
 * view tag set at bind time, and the click handler reads it back.
 */
package module.homepage.slowdiseasemanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lalala.lalala.R;

import java.util.ArrayList;
import java.util.List;

import module.homepage.slowdiseasemanage.bean.ClassificationListBean;

public class ClassificationListAdapter extends RecyclerView.Adapter<ClassificationListAdapter.ViewHolder> {

    public List<ClassificationListBean.DataBean> items;
    public OnItemClickListener clickListener;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any tap, matching the first
     * classification whose people the parent shows.
     */
    private int selectedPosition = 0;

    public ClassificationListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Keeps the given list as is; the classification fragment calls this before binding the
     * adapter to its list view.
     */
    public void setItems(List<ClassificationListBean.DataBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.classification_list_item, parent, false);
        // For example, with three rows a tap on the third reads tag 2 and reports position 2 with
        // that row's id. It then sets selectedPosition to 2 and redraws every row, so only that
        // row has selected text and a visible indicator. A listener must be set before any tap.
        view.setOnClickListener(v -> {
            int position = (int) v.getTag();
            clickListener.onItemClick(v, position, items.get(position).getId());
            selectedPosition = position;
            notifyDataSetChanged();
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The tag is refreshed on every bind because recycled views move between positions.
        holder.itemView.setTag(position);
        holder.classificationListItemTvName.setText(items.get(position).getClassName());
        holder.classificationListItemTvName.setSelected(selectedPosition==position);
        holder.classificationListItemView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.classificationListItemTvName)
        TextView classificationListItemTvName;
        @BindView(R.id.classificationListItemView)
        View classificationListItemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped view, its position and that row's classification id.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int id);
    }
}
