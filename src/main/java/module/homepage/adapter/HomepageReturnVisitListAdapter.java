/*
 * Lists return-visit records and adds a multi-select mode on top of them. Outside that mode a tap
 * reports a call request with the row's type, position and id; a long press starts selection,
 * after which taps toggle rows. Selection is held in parallel structures: isCheckedArray keyed by
 * position, plus sets of positions, ids and mobiles, and ids.size() is the count sent to the
 * selection listener. Starting selection posts 1 and leaving it through the last deselect posts 2
 * on the RxBus under a bottom-navigation tag, and select-all is also applied to rows bound later.
 */
package module.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.lalala.lalala.R;
import com.tortetix.utilone.rxbus.RxBus;

import app.util.widget.list.scroll.ScrollHelper;

import app.text.StringUtils;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import module.homepage.bean.HomepageReturnVisitListBean;

public class HomepageReturnVisitListAdapter extends RecyclerView.Adapter<HomepageReturnVisitListAdapter.ViewHolder> {

    public Context context;
    public List<HomepageReturnVisitListBean.DataBean> dataList;
    public OnCallListener callListener;
    public OnSelectionChangeListener selectionListener;
    /**
     * True from the long press that starts selection until the last row is deselected or
     * resetSelectionState or clearSelection runs.
     */
    public boolean isSelecting = false;
    /**
     * Set by selectAll, or when a tap brings ids.size() up to dataList.size(); any tap in
     * selection mode clears it first, and while it is set, binding a row marks that row selected.
     */
    public boolean isSelectAllFlag = false;
    /**
     * These three sets mirror the checked rows by position, record id and mobile; being sets,
     * equal ids or mobiles from different rows occupy one entry, and the reported count is
     * ids.size().
     */
    public Set<Integer> positions = new HashSet<>();
    public Set<Integer> ids = new HashSet<>();
    public Set<String> mobiles = new HashSet<>();
    public ScrollHelper scrollHelper;
    public RecyclerView recyclerView;
    /**
     * Checked state per adapter position; a position never put reads as false.
     */
    public SparseBooleanArray isCheckedArray = new SparseBooleanArray();

    public HomepageReturnVisitListAdapter(Context context, ScrollHelper scrollHelper, RecyclerView recyclerView) {
        this.context = context;
        this.scrollHelper = scrollHelper;
        this.recyclerView = recyclerView;
        this.dataList = new ArrayList<>();
    }

    /**
     * Swaps the list without notifying and without touching the selection, whose entries stay
     * keyed by position.
     */
    public void setDataList(List<HomepageReturnVisitListBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Every row of dataList enters the selection sets now; rows bound later while the flag is set
     * (a next page) join them. The count reported is dataList.size().
     */
    public void selectAll() {
        // A repeated selectAll only shows a toast and leaves the sets untouched.
        if (isSelectAllFlag) {
            ToastUtils.show(context, context.getString(R.string.alreadySelected));
            return;
        }
        isSelectAllFlag = true;
        // Walks every loaded row, adding it to all four selection structures; with 20 rows this
        // covers indices 0 to 19.
        for (int i = 0; i < dataList.size(); i++) {
            isCheckedArray.put(i, true);
            positions.add(i);
            ids.add(dataList.get(i).getId());
            mobiles.add(dataList.get(i).getMobile());
        }
        notifyDataSetChanged();
        // Scrolls to the last loaded row, index 19 for 20 rows, through the shared ScrollHelper.
        scrollHelper.scrollToPosition(recyclerView, dataList.size() - 1, 1);
        // The selection listener must already be set, since it is called without a check.
        selectionListener.onSelectionChanged(dataList.size());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        if (dataList == null || dataList.size() == 0) {
            return 0;
        }
        return dataList.size();
    }

    public void setOnCallListener(OnCallListener listener) {
        callListener = listener;
    }

    @NonNull
    @Override
    public HomepageReturnVisitListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.homepage_return_visit_list_item, parent, false);
        view.setOnClickListener(view1 -> {
            if (isSelecting) {
                // Every tap while selecting drops the select-all flag; it comes back below only if
                // this tap checks the last unchecked row.
                isSelectAllFlag = false;
                // The tag holds the position written in onBindViewHolder, so it names the row
                // currently shown by this view.
                int position = (int) view1.getTag();
                // The state before the toggle picks the branch: a checked row is removed from all
                // sets, an unchecked one added.
                boolean isChecked = isCheckedArray.get(position);
                isCheckedArray.put(position, !isChecked);

                int dataId = dataList.get(position).getId();
                if (isChecked) {
                    // 取消选中
                    positions.remove(position);
                    ids.remove(dataId);
                    mobiles.remove(dataList.get(position).getMobile());
                    selectionListener.onSelectionChanged(ids.size());

                    // Deselecting the last row ends selection mode: top and bottom padding go to 0
                    // and 2 is posted to the bottom-navigation tag.
                    if (ids.size() == 0) {
                        isSelecting = false;
                        recyclerView.setPadding(recyclerView.getPaddingLeft(), 0, recyclerView.getPaddingRight(), 0);
                        RxBus.get().post("MainActivityBottomNavigationView", 2);
                    }
                } else {
                    // 选中
                    positions.add(position);
                    ids.add(dataId);
                    mobiles.add(dataList.get(position).getMobile());
                    // Example: with 10 rows and 9 ids selected, this tap makes ids.size() 10,
                    // which equals dataList.size(), so the flag is set again.
                    if (ids.size() == dataList.size()) {
                        isSelectAllFlag = true;
                    }
                    selectionListener.onSelectionChanged(ids.size());
                }
                // A full refresh lets every card redraw its checked state from isCheckedArray.
                notifyDataSetChanged();
            } else {
                int position = (int) view1.getTag();
                // Outside selection mode a tap only forwards the row's type, position and id, so
                // callListener must be set before rows are tapped.
                callListener.onCall(view1, dataList.get(position).getType(), position, dataList.get(position).getId());
            }
        });
        view.setOnLongClickListener(view1 -> {
            // While selecting, the long press is left unconsumed and changes nothing; taps do the
            // toggling.
            if (isSelecting) {
                return false;
            }

            isSelecting = true;
            // Posts 1 to the same tag that receives 2 when the last row is deselected.
            RxBus.get().post("MainActivityBottomNavigationView", 1);

            int position = (int) view1.getTag();

            // 选中
            isCheckedArray.put(position, true);

            // The long-pressed row becomes the first selection, so the listener reports a count of
            // 1 unless sets already held entries.
            int dataId = dataList.get(position).getId();
            positions.add(position);
            ids.add(dataId);
            mobiles.add(dataList.get(position).getMobile());
            selectionListener.onSelectionChanged(ids.size());
            notifyDataSetChanged();
            return true;
        });
        return new HomepageReturnVisitListAdapter.ViewHolder(view);
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        selectionListener = listener;
    }

    /**
     * Resets the same state as clearSelection but does not notify the adapter, so cards keep their
     * checked look until they are next bound; neither method posts to the RxBus.
     */
    public void resetSelectionState() {
        isSelecting = false;
        isSelectAllFlag = false;
        positions.clear();
        ids.clear();
        mobiles.clear();
        isCheckedArray.clear();
        // Only top and bottom padding are set to 0; left and right padding are kept.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), 0, recyclerView.getPaddingRight(), 0);
    }

    @Override
    public void onBindViewHolder(@NonNull HomepageReturnVisitListAdapter.ViewHolder viewHolder, int i) {
        // The click handlers read this tag to map a tapped view back to its row.
        viewHolder.itemView.setTag(i);

        HomepageReturnVisitListBean.DataBean returnVisitListData = dataList.get(i);

        viewHolder.homepageReturnVisitListItemTvName.setText(String.format(context.getString(R.string.nameTwo), StringUtils.emptyToDefault(returnVisitListData.getName())));
        viewHolder.homepageReturnVisitListItemTvSex.setText(String.format(context.getString(R.string.sexTwo), StringUtils.genderText(returnVisitListData.getGender(), false, null)));
        viewHolder.homepageReturnVisitListItemTvAge.setText(String.format(context.getString(R.string.age), StringUtils.emptyToDefault(String.valueOf(returnVisitListData.getAge()))));
        viewHolder.homepageReturnVisitListItemTvMembershipGrade.setText(StringUtils.emptyToDefault(returnVisitListData.getGrades()));
        // Example: birthday "B" and days "D" give "B D", only days "D" gives "D", only birthday
        // "B" gives "B " with a trailing space, and both empty give the notAvailable text.
        viewHolder.homepageReturnVisitListItemTvKindlyReminder.setText(String.format(context.getString(R.string.kindlyReminderTwo),
                TextUtils.isEmpty(returnVisitListData.getBirthday()) && TextUtils.isEmpty(returnVisitListData.getDays()) ? context.getString(R.string.notAvailable) :
                        (TextUtils.isEmpty(returnVisitListData.getBirthday()) ? "" : (returnVisitListData.getBirthday() + " ")) + (TextUtils.isEmpty(returnVisitListData.getDays()) ? "" : returnVisitListData.getDays())));
        viewHolder.homepageReturnVisitListItemTvLastCallTime.setText(String.format(context.getString(R.string.lastCallTime), StringUtils.emptyToDefault(returnVisitListData.getsTime())));
        viewHolder.homepageReturnVisitListItemTvLastDrugPurchaseTime.setText(String.format(context.getString(R.string.lastDrugPurchaseTime), StringUtils.emptyToDefault(returnVisitListData.getShopTime())));

        // 恢复复选框状态
        if (isSelectAllFlag && !isCheckedArray.get(i)) {
            // While select-all is on, a row bound with no checked entry joins all four selections
            // here, which is how rows loaded after selectAll become selected; the listener is not
            // called from this path.
            isCheckedArray.put(i, true);
            positions.add(i);
            ids.add(returnVisitListData.getId());
            mobiles.add(returnVisitListData.getMobile());
            viewHolder.homepageReturnVisitListItemMcv.setChecked(true);
        } else {
            // Otherwise the card simply mirrors the stored state, false for positions never set.
            viewHolder.homepageReturnVisitListItemMcv.setChecked(isCheckedArray.get(i));
        }
    }

    /**
     * Resets the same state as resetSelectionState and then redraws, so every visible card shows
     * unchecked.
     */
    public void clearSelection() {
        isSelecting = false;
        isSelectAllFlag = false;
        positions.clear();
        ids.clear();
        mobiles.clear();
        isCheckedArray.clear();
        recyclerView.setPadding(recyclerView.getPaddingLeft(), 0, recyclerView.getPaddingRight(), 0);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView homepageReturnVisitListItemTvName;
        public TextView homepageReturnVisitListItemTvSex;
        public TextView homepageReturnVisitListItemTvAge;
        public TextView homepageReturnVisitListItemTvMembershipGrade;
        public TextView homepageReturnVisitListItemTvKindlyReminder;
        public TextView homepageReturnVisitListItemTvLastCallTime;
        public TextView homepageReturnVisitListItemTvLastDrugPurchaseTime;
        public MaterialCardView homepageReturnVisitListItemMcv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCallListener {
        /**
         * type and id come from the tapped record, and position is its index in dataList.
         */
        void onCall(View view, int type, int position, int id);
    }

    public interface OnSelectionChangeListener {
        /**
         * count is the size of the id set after the change.
         */
        void onSelectionChanged(int count);
    }
}
