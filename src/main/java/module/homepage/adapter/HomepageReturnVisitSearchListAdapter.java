/*
 * Shows return-visit search results, each row formatted field by field like a return-visit list
 * row but with no selection mode. A tap reports only the record id of the tapped row. Binding
 * stores the row position as the view's tag and the click handler reads it back, so a row must be
 * bound before a tap can resolve.
 */
package module.homepage.adapter;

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

import module.homepage.bean.HomepageReturnVisitSearchListBean;

public class HomepageReturnVisitSearchListAdapter extends RecyclerView.Adapter<HomepageReturnVisitSearchListAdapter.ViewHolder> {

    public Context context;
    public List<HomepageReturnVisitSearchListBean.DataBean> dataList;
    public OnItemClickListener listener;

    public HomepageReturnVisitSearchListAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
    }

    /**
     * Only replaces the reference; no change notification is sent, so the caller triggers the
     * refresh.
     */
    public void setDataList(List<HomepageReturnVisitSearchListBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so clearing results with null shows an empty list.
        if (dataList == null || dataList.size() == 0) {
            return 0;
        }
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HomepageReturnVisitSearchListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homepage_return_visit_search_list_item, parent, false);
        // The listener is read at tap time and must be set before rows are tapped; only the record
        // id reaches it, not the position or row object.
        view.setOnClickListener(view1 -> listener.onItemClick(view1, dataList.get((Integer) view1.getTag()).getId()));
        return new HomepageReturnVisitSearchListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomepageReturnVisitSearchListAdapter.ViewHolder viewHolder, int i) {
        // Recycled views get the new position here, so a tap always resolves to the row on screen.
        viewHolder.itemView.setTag(i);

        HomepageReturnVisitSearchListBean.DataBean returnVisitListData = dataList.get(i);

        // Each text is a string resource template filled with the record's value through
        // String.format.
        viewHolder.homepageReturnVisitSearchListItemTvName.setText(String.format(context.getString(R.string.nameTwo), StringUtils.emptyToDefault(returnVisitListData.getName())));
        viewHolder.homepageReturnVisitSearchListItemTvSex.setText(String.format(context.getString(R.string.sexTwo), StringUtils.genderText(returnVisitListData.getGender(), false, null)));
        viewHolder.homepageReturnVisitSearchListItemTvAge.setText(String.format(context.getString(R.string.age), StringUtils.emptyToDefault(String.valueOf(returnVisitListData.getAge()))));
        viewHolder.homepageReturnVisitSearchListItemTvMembershipGrade.setText(StringUtils.emptyToDefault(returnVisitListData.getGrades()));
        // Example: birthday "B" and days "D" give "B D", only days gives "D", only birthday gives
        // "B " with a trailing space, and both empty give the notAvailable text.
        viewHolder.homepageReturnVisitSearchListItemTvKindlyReminder.setText(String.format(context.getString(R.string.kindlyReminderTwo),
                TextUtils.isEmpty(returnVisitListData.getBirthday()) && TextUtils.isEmpty(returnVisitListData.getDays()) ? context.getString(R.string.notAvailable) :
                        (TextUtils.isEmpty(returnVisitListData.getBirthday()) ? "" : (returnVisitListData.getBirthday() + " ")) + (TextUtils.isEmpty(returnVisitListData.getDays()) ? "" : returnVisitListData.getDays())));
        viewHolder.homepageReturnVisitSearchListItemTvLastCallTime.setText(String.format(context.getString(R.string.lastCallTime), StringUtils.emptyToDefault(returnVisitListData.getsTime())));
        viewHolder.homepageReturnVisitSearchListItemTvLastDrugPurchaseTime.setText(String.format(context.getString(R.string.lastDrugPurchaseTime), StringUtils.emptyToDefault(returnVisitListData.getShopTime())));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView homepageReturnVisitSearchListItemTvName;
        public TextView homepageReturnVisitSearchListItemTvSex;
        public TextView homepageReturnVisitSearchListItemTvAge;
        public TextView homepageReturnVisitSearchListItemTvMembershipGrade;
        public TextView homepageReturnVisitSearchListItemTvKindlyReminder;
        public TextView homepageReturnVisitSearchListItemTvLastCallTime;
        public TextView homepageReturnVisitSearchListItemTvLastDrugPurchaseTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * id is the id of the tapped search result.
         */
        void onItemClick(View view, int id);
    }
}
