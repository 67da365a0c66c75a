/*
 * Feeds a RecyclerView with one collapsible row per NotInventoryListBean.DataBean, each holding a
 * nested NotInventoryListNestAdapter built from the item's getPici() list. Expansion is remembered
 * in expandStates, keyed by the bean's hash code, toggled by tapping the header and reapplied on
 * each bind. The ChildClickListener given to this adapter is handed to every nested adapter at
 * bind time together with the row position, so nested clicks reach the listener with the group
 * position attached.
 */
package module.homepage.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lalala.lalala.R;

import app.text.StringUtils;
import animation.AnimationHelper;
import visibility.VisibilityHelper;
import lib.common.widget.list.setup.RecyclerViewSetup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import module.homepage.inventory.bean.NotInventoryListBean;

public class NotInventoryListAdapter extends RecyclerView.Adapter<NotInventoryListAdapter.ViewHolder> {
    public Context context;
    public List<NotInventoryListBean.DataBean> dataList;
    /**
     * Passed unchanged to each nested adapter.
     */
    public int dataSourceType;
    public ChildClickListener childClickListener;
    /**
     * Maps a bean's hashCode() to whether its row is expanded; an absent key means collapsed, and
     * beans with equal hash codes share one entry.
     */
    public LinkedHashMap<Integer, Boolean> expandStates = new LinkedHashMap<>();

    public NotInventoryListAdapter(Context context, int dataSourceType) {
        this.context = context;
        this.dataList = new ArrayList<>();
        this.dataSourceType = dataSourceType;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (dataList == null || dataList.size() == 0) ? 0 : dataList.size();
    }

    public void setData(List<NotInventoryListBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.not_inventory_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setChildClickListener(ChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setTag(position);

        final NotInventoryListBean.DataBean data = dataList.get(position);
        // Keying by the bean rather than by position keeps a row's expand state with its item when
        // the list is rebound.
        final int hashCode = data.hashCode();

        holder.notInventoryListItemTvNp.setText(StringUtils.emptyToDefault(data.getName()));
        String price = data.getPrice() + "/" + data.getWareunit();
        holder.notInventoryListItemTvPrice.setText(String.format(context.getString(R.string.price), StringUtils.emptyToDefault(price)));
        holder.notInventoryListItemTvSpecifications.setText(String.format(context.getString(R.string.specifications), StringUtils.emptyToDefault(data.getWarespec())));
        holder.notInventoryListItemTvLicenseNumber.setText(String.format(context.getString(R.string.licenseNumber), StringUtils.emptyToDefault(data.getFileno())));
        holder.notInventoryListItemTvManufacturer.setText(String.format(context.getString(R.string.manufacturer), StringUtils.emptyToDefault(data.getProducer())));
        // When the map is empty the details' visibility is left as the holder already had it;
        // otherwise true shows both views, and false or a missing key hides them with GONE.
        if (expandStates.size() > 0) {
            Boolean expand = expandStates.get(hashCode);
            if (expand != null) {
                if (expand) {
                    VisibilityHelper.show(holder.notInventoryListItemLl);
                    VisibilityHelper.show(holder.notInventoryListItemRv);
                } else {
                    VisibilityHelper.hide(holder.notInventoryListItemLl, View.GONE);
                    VisibilityHelper.hide(holder.notInventoryListItemRv, View.GONE);
                }
            } else {
                VisibilityHelper.hide(holder.notInventoryListItemLl, View.GONE);
                VisibilityHelper.hide(holder.notInventoryListItemRv, View.GONE);
            }
        }
        // Rotation matches the state: 90 when the entry is TRUE, 0 when it is false or absent.
        holder.notInventoryListItemIv.setRotation(Boolean.TRUE.equals(expandStates.get(hashCode)) ? 90F : 0F);
        holder.notInventoryListItemRl.setOnClickListener(v -> {
            boolean expand;
            Boolean bool = expandStates.get(hashCode);
            // A row never toggled reads as collapsed, so its first tap expands it.
            if (bool == null) {
                expand = false;
            } else {
                expand = bool;
            }
            if (expand) {
                // Collapsing: the image turns from 90 to 0 over 300 and both detail views go GONE.
                AnimationHelper.animateRotation(holder.notInventoryListItemIv, 300,
                        90F, 0F);
                VisibilityHelper.hide(holder.notInventoryListItemLl, View.GONE);
                VisibilityHelper.hide(holder.notInventoryListItemRv, View.GONE);
            } else {
                AnimationHelper.animateRotation(holder.notInventoryListItemIv, 300,
                        0F, 90F);
                VisibilityHelper.show(holder.notInventoryListItemLl);
                VisibilityHelper.show(holder.notInventoryListItemRv);
            }
            // Stores the new state; for example, the first tap on an unseen bean gives expand
            // false, animates 0 to 90, shows the details and stores true.
            expandStates.put(hashCode, !expand);
        });

        // A fresh nested adapter is made on every bind, carrying position as the group position
        // reported in child clicks.
        NotInventoryListNestAdapter nestAdapter = new NotInventoryListNestAdapter(context, dataSourceType, position);
        nestAdapter.setItems(data.getPici());
        holder.notInventoryListItemRv.setAdapter(nestAdapter);
        // Takes the listener current at bind time; a listener set later reaches a row only after
        // that row is bound again.
        nestAdapter.setClickListener(childClickListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView notInventoryListItemTvNp;
        public ImageView notInventoryListItemIv;
        public RelativeLayout notInventoryListItemRl;
        public TextView notInventoryListItemTvPrice;
        public TextView notInventoryListItemTvSpecifications;
        public TextView notInventoryListItemTvLicenseNumber;
        public TextView notInventoryListItemTvManufacturer;
        public LinearLayout notInventoryListItemLl;
        public RecyclerView notInventoryListItemRv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 初始化嵌套列表
            new RecyclerViewSetup(context, notInventoryListItemRv)
                    .configure(true, 36, false, false, false);
        }
    }

    public interface ChildClickListener {
        /**
         * The list page starts a scan when isScan is true, and otherwise submits number for the
         * given group and child.
         */
        void onChildClick(View v, int groupPosition, List<NotInventoryListBean.DataBean.PiciBean> batches, NotInventoryListNestAdapter nestAdapter, int childPosition, NotInventoryListBean.DataBean.PiciBean batch, String number, boolean isScan);
    }
}
