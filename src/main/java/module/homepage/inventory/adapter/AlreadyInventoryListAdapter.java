/*
 * Feeds a RecyclerView with one row per AlreadyInventoryListBean.DataBean, showing its name, price
 * per unit, spec, fileno, producer, code, accountqty, checkqty and exce through format strings.
 * Callers replace the list with setData and register an ItemClickListener. The only clickable part
 * of a row is the difference button, which hands the row's bean back to that listener.
 */
package module.homepage.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import module.homepage.inventory.bean.AlreadyInventoryListBean;

public class AlreadyInventoryListAdapter extends RecyclerView.Adapter<AlreadyInventoryListAdapter.ViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied; setData swaps it without notifying the RecyclerView, so
     * changes show only after the caller rebinds or notifies.
     */
    public List<AlreadyInventoryListBean.DataBean> dataList;
    public ItemClickListener itemClickListener;

    public AlreadyInventoryListAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
    }

    public void setData(List<AlreadyInventoryListBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows; for example, setData(null) yields
        // 0 without throwing.
        return (dataList == null || dataList.size() == 0) ? 0 : dataList.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.already_inventory_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setTag(position);

        // Each value passes through StringUtils.emptyToDefault before it is formatted into its
        // string resource.
        AlreadyInventoryListBean.DataBean data = dataList.get(position);
        holder.alreadyInventoryListItemTvNp.setText(String.format(context.getString(R.string.np), StringUtils.emptyToDefault(data.getName())));
        // Built before the empty check, so the result always contains "/" and is never empty;
        // price 12.5 with unit box reads 12.5/box, and a null part appears as the text null.
        String price = data.getPrice() + "/" + data.getWareunit();
        holder.alreadyInventoryListItemTvPrice.setText(String.format(context.getString(R.string.price), StringUtils.emptyToDefault(price)));
        holder.alreadyInventoryListItemTvSpecifications.setText(String.format(context.getString(R.string.specifications), StringUtils.emptyToDefault(data.getWarespec())));
        holder.alreadyInventoryListItemTvLicenseNumber.setText(String.format(context.getString(R.string.licenseNumber), StringUtils.emptyToDefault(data.getFileno())));
        holder.alreadyInventoryListItemTvManufacturer.setText(String.format(context.getString(R.string.manufacturer), StringUtils.emptyToDefault(data.getProducer())));
        holder.alreadyInventoryListItemTvIdentifier.setText(String.format(context.getString(R.string.identifier), StringUtils.emptyToDefault(data.getCode())));
        holder.alreadyInventoryListItemTvInStock.setText(String.format(context.getString(R.string.inStock), StringUtils.emptyToDefault(data.getAccountqty())));
        holder.alreadyInventoryListItemTvFirm.setText(String.format(context.getString(R.string.firm), StringUtils.emptyToDefault(data.getCheckqty())));
        holder.alreadyInventoryListItemMbDifference.setText(String.format(context.getString(R.string.difference), StringUtils.emptyToDefault(data.getExce())));
        // The listener captures this bean, so the click reports the item bound at this moment;
        // itemClickListener must be set before the first click, since it is called without a null
        // check.
        holder.alreadyInventoryListItemMbDifference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, data);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView alreadyInventoryListItemTvNp;
        public TextView alreadyInventoryListItemTvPrice;
        public TextView alreadyInventoryListItemTvSpecifications;
        public TextView alreadyInventoryListItemTvLicenseNumber;
        public TextView alreadyInventoryListItemTvManufacturer;
        public TextView alreadyInventoryListItemTvIdentifier;
        public TextView alreadyInventoryListItemTvInStock;
        public TextView alreadyInventoryListItemTvFirm;
        public MaterialButton alreadyInventoryListItemMbDifference;

        /**
         * Binding in the constructor fills all view fields once per holder, before any
         * onBindViewHolder call reuses it.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked difference button and the bean of its row.
     */
    public interface ItemClickListener {
        void onItemClick(View v, AlreadyInventoryListBean.DataBean data);
    }
}
