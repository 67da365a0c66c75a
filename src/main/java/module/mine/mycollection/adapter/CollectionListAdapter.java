/*
 * Adapts a list of collection entries to rows showing an image, name, specifications and
 * manufacturer, and handles deleting an entry from the server. Each bound row stores its position
 * as its view tag, and the click listeners set once at creation read that tag to find the current
 * bean. A long press opens a confirm dialog; confirming sends a DELETE, and on success the row is
 * removed from the shared list, with an RxBus event posted when none remain. Failures turn the
 * loading dialog into a message with a button whose result onDialogResult handles.
 */
package module.mine.mycollection.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiUrls;
import app.net.ResponseParser;
import net.BaseUrlHolder;

import application.App;

import butterknife.ButterKnife;

import com.lalala.lalala.R;
import com.tortetix.utilone.rxbus.RxBus;

import app.text.StringUtils;
import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;
import lib.common.widget.dialog.loading.callback.FragmentCallback;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import module.mine.mycollection.bean.CollectionListBean;

public class CollectionListAdapter extends RecyclerView.Adapter<CollectionListAdapter.ViewHolder> implements FragmentCallback {
    /**
     * setData replaces this reference. After the fragment's call this is the fragment's own list,
     * so removals here change that list as well.
     */
    public List<CollectionListBean.DataBean> dataList;
    public FragmentActivity activity;
    public OnItemClickListener itemClickListener;
    public ConfirmDialog loadingDialog;

    public CollectionListAdapter(FragmentActivity activity) {
        this.activity = activity;
        dataList = new ArrayList<>();
    }

    public void setData(List<CollectionListBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return dataList == null || dataList.size() == 0 ? 0 : dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.collection_list_item, parent, false);
        // A tap requires setOnItemClickListener to have been called first; the fragment does so in
        // setListeners.
        view.setOnClickListener(v -> itemClickListener.onItemClick(v, dataList.get((Integer) v.getTag())));
        view.setOnLongClickListener(v -> {
            int position = (Integer) v.getTag();
            CollectionListBean.DataBean bean = dataList.get(position);
            showDeleteDialog(position, bean.getName(), bean.getId());
            return true;
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The tag is refreshed on every bind, which is why later rows are rebound after a delete.
        viewHolder.itemView.setTag(position);
        CollectionListBean.DataBean bean = dataList.get(position);
        // The image URL is the shared base URL plus the bean's default path. Loading shows a
        // placeholder, shows an error image on failure, and resizes the image to 400 by 400.
        Ion.with(activity)
                .load(BaseUrlHolder.baseUrl + bean.getDefaultUrl())
                .withBitmap()
                .placeholder(R.drawable.picture_placeholder)
                .error(R.drawable.picture_error)
                .resize(400, 400)
                .intoImageView(viewHolder.collectionListItemIv);
        viewHolder.collectionListItemTvNp.setText(String.format(activity.getString(R.string.np), bean.getName()));
        // Specifications and company pass through emptyToDefault; the name is formatted as is.
        viewHolder.collectionListItemTvSpecifications.setText(String.format(activity.getString(R.string.specifications), StringUtils.emptyToDefault(bean.getSpecifications())));
        viewHolder.collectionListItemTvManufacturer.setText(String.format(activity.getString(R.string.manufacturer), StringUtils.emptyToDefault(bean.getCompany())));
    }

    public final void showDeleteDialog(int position, String title, int id) {
        ConfirmDialog confirmDialog = LoadingDialogs.show(activity, 3, activity.getString(R.string.deleteCollectionHint), title, activity.getString(R.string.ensure), activity.getResources().getString(R.string.cancel), true);
        // Cancel only dismisses; confirm dismisses before starting the delete, so the confirm and
        // loading dialogs are not shown together.
        confirmDialog.setCancelListener(Dialog::dismiss);
        confirmDialog.setConfirmListener(dialog -> {
            dialog.dismiss();
            deleteItem(position, id);
        });
        confirmDialog.show();
    }

    public final void deleteItem(int position, int id) {
        // The loading dialog is kept in a field so onDialogResult can dismiss it later; this
        // adapter is its callback.
        loadingDialog = LoadingDialogs.show(activity, LoadingDialogs.TYPE_LOADING, activity.getString(R.string.deleting), false, this);
        loadingDialog.show();
        Ion.with(activity)
                .load("DELETE", ApiUrls.COLLECTION_ITEM + id + "/")
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .asJsonObject()
                .setCallback((e, response) -> {
                    if (e == null) {
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            LoadingDialogs.dismiss(loadingDialog);
                            notifyItemRemoved(position);
                            // Rows after the removed one are rebound so their position tags shift
                            // down. For example, deleting position 2 of 5 rebinds 5 - 2 - 1 = 2 rows.
                            notifyItemRangeChanged(position, dataList.size() - position - 1);
                            // The list is shrunk after the notify calls, so the range count above
                            // is computed from the old size.
                            dataList.remove(position);
                            if (dataList.size() == 0) {
                                // 7 is the value the fragment's MyCollectionShowEmpty subscriber
                                // checks for.
                                RxBus.get().post("MyCollectionShowEmpty", 7);
                            }
                        } else {
                            // An error response replaces the loading text with the server's
                            // message and an OK button; the dialog is not dismissed here.
                            LoadingDialogs.update(loadingDialog, ResponseParser.getResponseMessage(response.toString()), activity.getString(R.string.ok), 3);
                        }
                    } else {
                        // A network error or timeout shows a generic server-exception message
                        // instead.
                        LoadingDialogs.update(loadingDialog, activity.getString(R.string.serverException), activity.getString(R.string.ok), 1);
                    }
                });
    }

    @Override
    public void onDialogResult(int which) {
        // Only button 1 dismisses the dialog; other codes are ignored.
        switch (which) {
            case LoadingDialogs.BUTTON_RESULT:
                LoadingDialogs.dismiss(loadingDialog);
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CollectionListBean.DataBean bean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView collectionListItemIv;
        public TextView collectionListItemTvNp;
        public TextView collectionListItemTvSpecifications;
        public TextView collectionListItemTvManufacturer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the four view fields through
            // CollectionListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
