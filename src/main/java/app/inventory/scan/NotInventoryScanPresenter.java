/*
 * Runs the scan-and-count flow for items not yet inventoried. openScanner registers this presenter
 * as the scanner's callback, so each scanned code reaches onResult and then queryByBarcode. A
 * successful query stores data-source type 1 in MMKV, opens the list screen with the items and
 * finishes this activity. submitWareNumber submits the count for one batch and removes its rows.
 * When the outer list becomes empty, the stored type picks what happens next: type 1 reopens the
 * scanner and type 0 posts a refresh event. Both requests share confirmDialog with onDialogResult.
 */
package app.inventory.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import application.App;

import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.scancode.activity.ScanBarCodeActivity;
import com.tortetix.utilone.net.NetManager;
import com.tortetix.utilone.rxbus.RxBus;

import com.koushikdutta.ion.Ion;
import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import widget.list.ListItemRemover;
import module.common.scan.base.ScanCallback;
import lib.toolkit.util.launch.ActivityLauncher;
import app.mmkv.MmkvHolder;
import app.toast.ToastUtils;
import app.net.ApiUrls;
import app.net.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import module.homepage.inventory.activity.NotInventoryListActivity;
import module.homepage.inventory.adapter.NotInventoryListAdapter;
import module.homepage.inventory.adapter.NotInventoryListNestAdapter;
import module.homepage.inventory.bean.NotInventoryListBean;

public class NotInventoryScanPresenter implements ScanCallback, FragmentCallback {

    /**
     * Holds the most recent loading dialog. Each request replaces it, and the request callbacks
     * and onDialogResult act on whichever dialog is current.
     */
    public ConfirmDialog confirmDialog;
    public AppCompatActivity activity;

    public NotInventoryScanPresenter(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 提交数量
     */
    public void submitWareNumber(List<NotInventoryListBean.DataBean> listNew, NotInventoryListAdapter adapter, int position, List<NotInventoryListBean.DataBean.PiciBean> batches, NotInventoryListNestAdapter adapterNest, int positionChild, NotInventoryListBean.DataBean.PiciBean batch, String number) {
        // Sends the batch id and the number as query parameters of a GET request. Without a
        // network connection only a toast is shown and nothing is sent.
        if (NetManager.isNetworkConnected(activity)) {
            // The dialog stays open until a success dismisses it or a failure rewrites it with a
            // message and an OK button.
            confirmDialog = LoadingDialogs.show(activity, 5, activity.getString(R.string.saving), false, this);
            confirmDialog.show();
            Ion.with(this.activity)
                    .load("GET", ApiUrls.SUBMIT_WARE_NUMBER + "?wareid=" + batch.getId() + "&num=" + number)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .asJsonObject()
                    .setCallback((e, response) -> {
                        if (e == null) {
                            // On a non-success code, the server's own message replaces the dialog
                            // text and the lists stay unchanged.
                            if (ResponseParser.isSuccessCode(response.toString())) {
                                LoadingDialogs.dismiss(confirmDialog);

                                // The nested row goes first so that the batches size check below
                                // sees the removal.
                                ListItemRemover.removeItem(adapterNest, positionChild, batches);

                                // For example, if a product has one batch, removing that batch
                                // leaves batches at size 0, so the product row is removed too. If
                                // that was the last product row, listNew is then empty.
                                if (batches.size() == 0) {
                                    ListItemRemover.removeItem(adapter, position, listNew);
                                }

                                if (listNew.isEmpty()) {
                                    // The key defaults to 0 when it is unset, and queryByBarcode
                                    // writes 1. Any other value leads to no action.
                                    int dataSourceType = MmkvHolder.getDefault().getInt("InventoryDataSourceType", 0);
                                    if (dataSourceType != 0){
                                        if (dataSourceType == 1) {
                                            // With type 1 the list came from a scan, so scanning
                                            // resumes for the next barcode.
                                            openScanner();
                                        }
                                    }else {
                                        RxBus.get().post("InventoryRefreshMissInventoryData", 4);
                                    }
                                }
                            } else {
                                LoadingDialogs.update(confirmDialog, ResponseParser.getResponseMessage(response.toString()), activity.getString(R.string.ok), 3);
                            }
                        } else {
                            // Reached on any exception from the request, including the 5000 ms
                            // timeout.
                            LoadingDialogs.update(confirmDialog, activity.getString(R.string.serverException), activity.getString(R.string.ok), 1);
                        }
                    });
        } else {
            ToastUtils.show(activity, activity.getString(R.string.noNetworkConnect));
        }
    }

    /**
     * 打开扫描条码
     */
    public void startScan() {
        // Same behaviour as openScanner.
        openScanner();
    }

    /**
     * 打开扫描条码
     */
    public final void openScanner() {
        // The callback is set on the scanner class before the activity starts, so the scan result
        // comes back through onResult.
        ScanBarCodeActivity.setCallback(this);
        Intent scanIntent = new Intent(activity, ScanBarCodeActivity.class);
        activity.startActivity(scanIntent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 使用条形码查询
     */
    public final void queryByBarcode(String barcode) {
        // The barcode goes into the query string encoded; the dialog stays until the response
        // arrives.
        if (NetManager.isNetworkConnected(activity)) {
            // A fresh dialog replaces any earlier confirmDialog.
            confirmDialog = LoadingDialogs.show(activity, 5, activity.getString(R.string.getting), false, this);
            confirmDialog.show();
            Ion.with(this.activity)
                    .load("GET", ApiUrls.BARCODE_QUERY + "?barcode=" + Uri.encode(barcode))
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .asJsonObject()
                    .setCallback((e, response) -> {
                        if (e == null) {
                            if (ResponseParser.isSuccessCode(response.toString())) {
                                Gson gson = new Gson();
                                // Gson maps the response JsonObject straight into the bean.
                                NotInventoryListBean bean = gson.fromJson(response, NotInventoryListBean.class);
                                // The cast lets the list go into the bundle through
                                // putParcelableArrayList.
                                ArrayList<NotInventoryListBean.DataBean> items = (ArrayList<NotInventoryListBean.DataBean>) bean.getData();
                                // A null or empty data list is reported as no data, and the dialog
                                // stays open.
                                if (items != null && items.size() > 0) {
                                    LoadingDialogs.dismiss(confirmDialog);
                                    // Marks the list as scan-sourced, so submitWareNumber reopens
                                    // the scanner once every item is counted.
                                    MmkvHolder.getDefault().putInt("InventoryDataSourceType", 1);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelableArrayList("InventoryNotInventoryList", items);
                                    ActivityLauncher.start(activity, NotInventoryListActivity.class, bundle);
                                    // Finishing this activity removes it from the back stack, so
                                    // the list screen replaces it.
                                    activity.finish();
                                } else {
                                    LoadingDialogs.update(confirmDialog, activity.getString(R.string.noData), activity.getString(R.string.ok), 3);
                                }
                            } else {
                                LoadingDialogs.update(confirmDialog, ResponseParser.getResponseMessage(response.toString()), activity.getString(R.string.ok), 3);
                            }
                        } else {
                            LoadingDialogs.update(confirmDialog, activity.getString(R.string.serverException), activity.getString(R.string.ok), 1);
                        }
                    });
        } else {
            ToastUtils.show(activity, activity.getString(R.string.noNetworkConnect));
        }
    }

    @Override
    public void onResult(String result) {
        // Every scanned code triggers a barcode query at once.
        queryByBarcode(result);
    }

    @Override
    public void onOpenCameraError() {
        ToastUtils.show(activity, activity.getString(R.string.errorOpeningTheCamera));
    }

    @Override
    public void onDialogResult(int action) {
        // Only action 1 dismisses the dialog. Other actions are ignored.
        if (action == 1) {
            LoadingDialogs.dismiss(confirmDialog);
        }
    }
}
