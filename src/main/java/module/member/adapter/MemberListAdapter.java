/*
 * Shows member records in a RecyclerView, one member_list_item row per record. setData swaps in
 * the list that getItemCount and onBindViewHolder read. onCreateViewHolder inflates a row and
 * attaches a click handler; onBindViewHolder stores the row's position in the view tag and fills
 * the seven texts. A click reads that tag back to find the member and passes the member's id to
 * the listener from setOnItemClickListener. The handler calls that listener directly, so it has to
 * be set before rows are clicked.
 */
package module.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lalala.lalala.R;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import module.member.bean.MemberListBean;

/**
 * @singe: 会员管理列表适配器
 */
public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {
    public Context context;
    public List<MemberListBean.DataBean> dataList;

    public MemberListAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it appear on the next bind.
     * null is accepted and counts as empty.
     */
    public void setData(List<MemberListBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 instead of failing.
        return (dataList != null && dataList.size() != 0) ? dataList.size() : 0;
    }

    //---------------------------->1、定义接口
    public interface OnItemClickListener {
        /**
         * id is the member's id taken from the data list, not the row position.
         */
        void onItemClick(View view, int id);
    }

    //---------------------------->2、定义接口变量
    public OnItemClickListener itemClickListener;

    //----------------------------->3、定义添加接口的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.member_list_item, parent, false);
        //---------------------------------------------------------> 4、在这里给Item绑定点击事件，回传该位置会员的id
        itemView.setOnClickListener(view -> itemClickListener.onItemClick(view, dataList.get((Integer) view.getTag()).getId()));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Must run before any click reads the tag (see onCreateViewHolder).
        holder.itemView.setTag(position);
        MemberListBean.DataBean data = dataList.get(position);

        holder.memberListItemTvName.setText(String.format(context.getString(R.string.nameTwo), StringUtils.emptyToDefault(data.getName())));
        holder.memberListItemTvSex.setText(String.format(context.getString(R.string.sexTwo), StringUtils.genderText(data.getGender(), false, null)));
        // Each line fills a format string resource with one field. age is an int, so
        // String.valueOf converts it first.
        holder.memberListItemTvAge.setText(String.format(context.getString(R.string.age), String.valueOf(data.getAge())));
        holder.memberListItemTvMembershipGrade.setText(data.getGrades());
        // When both birthday and days are present they are joined with a space: "05-01" and "3"
        // give "05-01 3". Days "3" alone gives "3", and both empty falls back to notAvailable.
        holder.memberListItemTvKindlyReminder.setText(String.format(context.getString(R.string.kindlyReminderTwo), (TextUtils.isEmpty(data.getBirthday()) && TextUtils.isEmpty(data.getDays())) ?
                context.getString(R.string.notAvailable) : ((TextUtils.isEmpty(data.getBirthday()) ? "" : data.getBirthday() + " ") + (TextUtils.isEmpty(data.getDays()) ? "" : data.getDays()))));
        holder.memberListItemTvLastCallTime.setText(String.format(context.getString(R.string.lastCallTime), data.getsTime()));
        holder.memberListItemTvLastDrugPurchaseTime.setText(String.format(context.getString(R.string.lastDrugPurchaseTime), data.getShopTime()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView memberListItemTvName;
        public TextView memberListItemTvSex;
        public TextView memberListItemTvAge;
        public TextView memberListItemTvMembershipGrade;
        public TextView memberListItemTvKindlyReminder;
        public TextView memberListItemTvLastCallTime;
        public TextView memberListItemTvLastDrugPurchaseTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the seven TextView fields from itemView by id; the fields stay null until this
            // returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
