/*
 * Lists one-level classifications as a single-choice column. A tapped row reports its position and
 * the item's id to the OnItemClickListener, becomes selectedPosition and causes every row to
 * rebind. Binding highlights the name and shows the indicator view only for the row whose position
 * equals selectedPosition, so at most one row looks selected.
 */
package module.study.pharmaceuticalknowledge.adapter;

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

import module.study.pharmaceuticalknowledge.bean.OneLevelClassificationListBean;

/**
 *  一级分类
 */
public class OneLevelClassificationListAdapter extends RecyclerView.Adapter<OneLevelClassificationListAdapter.ViewHolder> {

    public Context context;
    public List<OneLevelClassificationListBean.DataBean> dataList;
    public OnItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first row is highlighted before any tap. setDataList does not reset it.
     */
    public int selectedPosition = 0; // 默认选中第一个条目

    public OneLevelClassificationListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    public void setDataList(List<OneLevelClassificationListBean.DataBean> dataList) {
        // Held by reference without notifying observers; a null list yields zero rows.
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        if (dataList == null || dataList.size() == 0) {
            return 0;
        }
        return dataList.size();
    }

    // 用于外界设置监听器
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 自定义监听器
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int selectedItemId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.one_level_classification_list_item, parent, false);

        // Reads the position tagged at bind time. The listener is called before selectedPosition
        // changes. notifyDataSetChanged then rebinds all rows so the old highlight clears: for
        // example, tapping row 2 while row 0 is selected moves the highlight from 0 to 2.
        convertView.setOnClickListener(v -> {
            int position = (int) v.getTag();
            itemClickListener.onItemClick(v, position, dataList.get(position).getId());
            selectedPosition = position; // 更新选中的条目位置

            // 通知数据集已更改
            notifyDataSetChanged();
        });

        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setTag(position);

        holder.oneLevelClassificationListItemTvName.setText(dataList.get(position).getName());
        holder.oneLevelClassificationListItemTvName.setSelected(selectedPosition == position); // 根据选中状态设置选中效果
        // 显示或隐藏选中指示视图
        holder.oneLevelClassificationListItemView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView oneLevelClassificationListItemTvName;
        public View oneLevelClassificationListItemView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
