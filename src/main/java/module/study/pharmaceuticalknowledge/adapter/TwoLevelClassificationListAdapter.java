/*
 * Shows second-level categories. Each row holds a title and a nested list of third-level children,
 * taken from the group at the same index in c3ListGroups. Groups of more than six children start
 * folded to their first six and get a rotating button that toggles between six and all. The folded
 * state is kept per position in expandedStates. Child clicks pass through to
 * OnItemActionListener.onChildClick, and unfolding also calls onSubListExpanded.
 */
package module.study.pharmaceuticalknowledge.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lalala.lalala.R;

import lib.common.widget.list.setup.RecyclerViewSetup;

import animation.AnimationHelper;
import visibility.VisibilityHelper;

import java.util.List;

import module.study.pharmaceuticalknowledge.bean.TwoLevelClassificationListBean;

/**
 * 二级分类
 */
public class TwoLevelClassificationListAdapter extends RecyclerView.Adapter<TwoLevelClassificationListAdapter.ViewHolder> {
    /**
     * Keyed by adapter position, not by item. A missing key reads as false, so every group starts
     * folded.
     */
    public SparseBooleanArray expandedStates = new SparseBooleanArray();
    public FragmentActivity activity;
    public List<TwoLevelClassificationListBean.DataBean.C2Bean> c2List;
    public List<List<TwoLevelClassificationListBean.DataBean.C3Bean>> c3ListGroups;
    public OnItemActionListener listener;

    public TwoLevelClassificationListAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (c2List == null || c2List.size() == 0) {
            return 0;
        }
        return c2List.size();
    }

    @Override
    public long getItemId(int position) {
        // Derived from the C2Bean's hashCode, so two equal beans give the same id. RecyclerView
        // reads it only when stable ids are enabled.
        return c2List.get(position).hashCode();
    }

    // 设置数据
    public void setData(List<TwoLevelClassificationListBean.DataBean.C2Bean> c2List,
                        List<List<TwoLevelClassificationListBean.DataBean.C3Bean>> c3ListGroups) {
        // Stores both references without notifying observers. c3ListGroups.get(i) must hold the
        // children of c2List.get(i) for every row, since binding reads both at the same index.
        this.c2List = c2List;
        this.c3ListGroups = c3ListGroups;
    }

    @NonNull
    @Override
    public TwoLevelClassificationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater
                .from(activity)
                .inflate(R.layout.two_level_classification_list_item, parent, false);
        return new ViewHolder(convertView);
    }

    // 用于点击事件回调的接口
    public interface OnItemActionListener {

        void onSubListExpanded(int position);

        void onChildClick(View childView, TwoLevelClassificationListBean.DataBean.C3Bean c3Bean);

    }

    // 设置监听器的方法
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TwoLevelClassificationListAdapter.ViewHolder holder, int position) {
        holder.itemView.setTag(position); // 保持对 position 的引用
        holder.twoLevelClassificationListItemTv.setText(c2List.get(position).getName());

        // 创建并配置子适配器
        TwoLevelClassificationListNestListAdapter nestListAdapter = new TwoLevelClassificationListNestListAdapter(activity);
        // A fresh nested adapter is made on every bind, so nothing carries over from the row this
        // view showed before. Stable ids are switched on before setAdapter below, because
        // RecyclerView rejects that change once the adapter has observers.
        nestListAdapter.setHasStableIds(true);
        // 初始化时显示全部或部分数据
        if (c3ListGroups.get(position).size() > 6) {
            // 显示按钮并只显示前6个项
            VisibilityHelper.show(holder.twoLevelClassificationListItemIbUnfoldMoreOrLess);
            // A rebind keeps the stored state: an expanded group shows all children and its arrow turned.
            holder.twoLevelClassificationListItemIbUnfoldMoreOrLess.setRotation(expandedStates.get(position) ? -180f : 0f);
            // The folded state shows subList(0, 6). For example, a group of 10 children shows 6
            // when folded and all 10 when unfolded. subList is a view over the caller's list, not
            // a copy.
            nestListAdapter.setData(expandedStates.get(position) ? c3ListGroups.get(position) : c3ListGroups.get(position).subList(0, 6));
        } else {
            // 隐藏按钮并显示全部项
            VisibilityHelper.hide(holder.twoLevelClassificationListItemIbUnfoldMoreOrLess, View.INVISIBLE);
            // Groups of six or fewer children always show in full and need no toggle.
            nestListAdapter.setData(c3ListGroups.get(position));
        }
        holder.twoLevelClassificationListItemRv.setAdapter(nestListAdapter);

        nestListAdapter.setOnItemClickListener((childView, c3Bean) -> {
            // 当子条目被点击时，通知外部监听器
            if (listener != null) {
                listener.onChildClick(childView, c3Bean);
            }
        });

        // The lambda keeps this bind's position and nested adapter, so the toggle updates that
        // row's state and list directly without a rebind. Folding turns the arrow from -180 back
        // to 0.
        holder.twoLevelClassificationListItemIbUnfoldMoreOrLess.setOnClickListener(v -> {
            // 检查当前子列表是否已展开
            if (expandedStates.get(position)) {
                // 收起动画
                AnimationHelper.animateRotation(holder.twoLevelClassificationListItemIbUnfoldMoreOrLess, 300, -180f, 0f);
                // 只显示前6项
                nestListAdapter.setData(c3ListGroups.get(position).subList(0, 6));
                holder.twoLevelClassificationListItemRv.setAdapter(nestListAdapter);
                // 更新状态为收起
                expandedStates.put(position, false);
            } else {
                // 展开动画
                AnimationHelper.animateRotation(holder.twoLevelClassificationListItemIbUnfoldMoreOrLess, 300, 0f, -180f);

                // 通知外部该项的子列表已展开
                listener.onSubListExpanded(position);

                // Unfolding swaps in the whole group after onSubListExpanded has run. The arrow
                // ends at -180, the angle a later rebind restores for an unfolded group.
                nestListAdapter.setData(c3ListGroups.get(position));
                holder.twoLevelClassificationListItemRv.setAdapter(nestListAdapter);
                // 更新状态为展开
                expandedStates.put(position, true);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView twoLevelClassificationListItemTv;
        public ImageButton twoLevelClassificationListItemIbUnfoldMoreOrLess;
        public RecyclerView twoLevelClassificationListItemRv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after ButterKnife.bind, so twoLevelClassificationListItemRv is already
            // assigned. The nested list is configured once per holder and reused across binds.
            new RecyclerViewSetup(activity, twoLevelClassificationListItemRv).configure(3, 36,
                    true, false, false);
        }
    }
}
