/*
 * Shows the batches (pici entries) of one inventory group as a nested RecyclerView list, one row
 * per batch with its code, its stock value and an editable count. The caller creates it with a
 * list type and the group's position, passes the batch list through setItems and sets a
 * ChildClickListener. The row buttons report back to that listener with the group position, the
 * list, this adapter, the row position, the batch and the typed count. A final flag tells the next
 * button (true) from the save button (false).
 */
package module.homepage.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

import app.text.StringUtils;

import visibility.VisibilityHelper;

import java.util.ArrayList;
import java.util.List;

import module.homepage.inventory.bean.NotInventoryListBean;

public class NotInventoryListNestAdapter extends RecyclerView.Adapter<NotInventoryListNestAdapter.ViewHolder> {

    /**
     * Starts as an empty list. setItems replaces it by reference and may set it to null, which
     * getItemCount treats as zero rows.
     */
    public List<NotInventoryListBean.DataBean.PiciBean> piciBeans;
    public Context context;
    public NotInventoryListAdapter.ChildClickListener clickListener;
    public int listType;
    public int groupPosition;

    public NotInventoryListNestAdapter(Context context, int listType, int groupPosition) {
        this.context = context;
        piciBeans = new ArrayList<>();
        this.listType = listType;
        this.groupPosition = groupPosition;
    }

    /**
     * Stores the given list itself and makes no notify call, so rows already shown are not redrawn
     * by this call alone.
     */
    public void setItems(List<NotInventoryListBean.DataBean.PiciBean> items) {
        this.piciBeans = items;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return piciBeans != null && piciBeans.size() != 0 ? piciBeans.size() : 0;
    }

    public void setClickListener(NotInventoryListAdapter.ChildClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.not_inventory_list_nest_item
                , parent
                , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        NotInventoryListBean.DataBean.PiciBean piciBean = piciBeans.get(position);

        String identifier =
                String.format(context.getString(R.string.identifier),
                        StringUtils.emptyToDefault(piciBean.getCode()));
        holder.notInventoryListNestItemTvIdentifier.setText(identifier);

        String inStock =
                String.format(context.getString(R.string.inStock),
                        StringUtils.emptyToDefault(piciBean.getIsStock()));
        holder.notInventoryListNestItemTvInStock.setText(inStock);

        String number = piciBean.getCheckqty();
        holder.notInventoryListNestItemEtNumberOfCounts.setText(number);
        // Moves the cursor to the end of the prefilled count, so typing appends to it.
        holder.notInventoryListNestItemEtNumberOfCounts.setSelection(holder.notInventoryListNestItemEtNumberOfCounts.getText().toString().length());

        // Only list type 1 gets a next-button handler. Types 0 and 2 hide the button with GONE,
        // and any other value leaves it as laid out.
        switch (listType) {
            case 0:
                VisibilityHelper.hide(holder.notInventoryListNestItemMbNext, View.GONE);
                break;
            case 1:
                // The count is read from the EditText at click time, so unsaved edits are passed
                // along. clickListener must be set before any click.
                holder.notInventoryListNestItemMbNext.setOnClickListener(v -> {
                    clickListener.onChildClick(
                            v, groupPosition, piciBeans, NotInventoryListNestAdapter.this, position, piciBean
                            , holder.notInventoryListNestItemEtNumberOfCounts.getText().toString(), true);
                });
                break;
            case 2:
                VisibilityHelper.hide(holder.notInventoryListNestItemMbNext, View.GONE);
                break;
        }

        // Shown for every list type and reported with the flag false. The position is the one
        // captured at bind time.
        holder.notInventoryListNestItemMbSave.setOnClickListener(v -> {
            clickListener.onChildClick(
                    v, groupPosition, piciBeans, NotInventoryListNestAdapter.this, position, piciBean
                    , holder.notInventoryListNestItemEtNumberOfCounts.getText().toString(), false);
        });
    }

    /**
     * Holds the row's views. ButterKnife.bind fills these fields through the generated binding
     * class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView notInventoryListNestItemTvIdentifier;
        public TextView notInventoryListNestItemTvInStock;
        public EditText notInventoryListNestItemEtNumberOfCounts;
        public MaterialButton notInventoryListNestItemMbNext;
        public MaterialButton notInventoryListNestItemMbSave;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
