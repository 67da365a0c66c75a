/*
 * Shows a fixed list of four collapsible sections for one member, each titled by a string set in
 * the constructor and each holding its own inner list. setData supplies the member record, and
 * onBindViewHolder reads it to pick each section's records by position. It hands those records,
 * with the section title, to a new MemberDetailNestAdapter. Tapping a section's header flips an
 * expanded flag kept per position in expandedStates, which rotates the arrow and shows or hides
 * the inner list.
 */
package module.member.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lalala.lalala.R;

import lib.common.widget.list.setup.RecyclerViewSetup;
import animation.AnimationHelper;
import visibility.VisibilityHelper;

import java.util.ArrayList;
import java.util.List;

import module.member.bean.MemberDetailBean;

/**
 * 功能：会员详情适配器
 *
 */
public class MemberDetailAdapter extends RecyclerView.Adapter<MemberDetailAdapter.ViewHolder> {

    public Context context;
    public List<String> items;
    /**
     * Maps row position to expanded; positions never toggled read as false, so every section
     * starts collapsed.
     */
    public SparseBooleanArray expandedStates = new SparseBooleanArray();
    /**
     * Must be set through setData before the first bind, since onBindViewHolder calls its getters
     * without a null check.
     */
    public MemberDetailBean.DataBean data;

    public MemberDetailAdapter(Context context) {
        this.context = context;

        // The order of these titles matters twice: onBindViewHolder's switch picks the record list
        // by the same position, and MemberDetailNestAdapter picks its layout by matching these
        // exact strings, including the full-width spaces in the third one.
        items = new ArrayList<>();
        items.add("通话记录");
        items.add("短信记录");
        items.add("病　　史");
        items.add("消费明细");
    }

    public void setData(MemberDetailBean.DataBean data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.itemView.setTag(position);

        String item = items.get(position);
        holder.memberDetailItemTv.setText(item);
        // A rebound holder takes this position's state, not the one its last position left.
        holder.memberDetailItemIv.setRotation(expandedStates.get(position) ? 90f : 0f);
        holder.memberDetailItemRv.setVisibility(expandedStates.get(position) ? View.VISIBLE : View.GONE);

        // An expanded section animates the arrow from 90f back to 0f and hides the list as GONE; a
        // collapsed one goes from 0f to 90f and shows the list. The flag is flipped only after the
        // views change.
        holder.memberDetailItemRl.setOnClickListener(v -> {
            //读取该位置当前的展开状态
            boolean isExpanded = expandedStates.get(position);
            if (isExpanded) {
                //动画
                AnimationHelper.animateRotation(holder.memberDetailItemIv, 300, 90f, 0f);
                //列表的显示与隐藏
                VisibilityHelper.hide(holder.memberDetailItemRv, View.GONE);
            } else {
                //动画
                AnimationHelper.animateRotation(holder.memberDetailItemIv, 300, 0f, 90f);
                //列表的显示与隐藏
                VisibilityHelper.show(holder.memberDetailItemRv);
            }
            //将原有状态修改为其相反状态
            expandedStates.put(position, !isExpanded);
        });

        //配置RecyclerView相关内容
        new RecyclerViewSetup(context, holder.memberDetailItemRv).configure(true, 36, true, false, false);
        holder.memberDetailItemRv.setNestedScrollingEnabled(false);

        //设置Adapter
        MemberDetailNestAdapter memberDetailNestAdapter = null;
        // Positions 0 to 3 choose call, SMS, history and shop records in title order; any other
        // position leaves the adapter null.
        switch (position) {
            case 0:
                memberDetailNestAdapter = new MemberDetailNestAdapter(context, item, data.getCallRec());
                break;
            case 1:
                memberDetailNestAdapter = new MemberDetailNestAdapter(context, item, data.getSmsRec());
                break;
            case 2:
                memberDetailNestAdapter = new MemberDetailNestAdapter(context, item, data.getHistory());
                break;
            case 3:
                memberDetailNestAdapter = new MemberDetailNestAdapter(context, item, data.getShop());
                break;
            default:
                break;
        }

        holder.memberDetailItemRv.setAdapter(memberDetailNestAdapter);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.member_detail_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView memberDetailItemTv;
        public ImageView memberDetailItemIv;
        public RelativeLayout memberDetailItemRl;
        public RecyclerView memberDetailItemRv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
