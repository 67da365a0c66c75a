/*
 * Lets the user enter a corrected count and a reason for an already-counted stock row and posts it
 * to the server. It also looks up not-yet-counted rows by barcode and opens the not-counted list
 * when any come back. Each request creates a loading dialog with this presenter as its callback
 * and stores it in loadingDialog. The asynchronous Ion callbacks later update or dismiss whatever
 * that field holds when the response arrives. Failures and server-reported errors change the
 * dialog's text instead of closing it, and onDialogResult(int) closes it when called with 1.
 */
package app.inventory.scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import application.App;

import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.utilone.net.NetManager;

import com.koushikdutta.ion.Ion;
import lib.common.widget.dialog.layout.BaseLayoutDialog;
import lib.common.widget.dialog.layout.DialogViewBinder;
import lib.common.widget.dialog.layout.DialogViewHolder;
import lib.common.widget.dialog.layout.LayoutDialog;
import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.toolkit.util.launch.ActivityLauncher;
import app.mmkv.MmkvHolder;
import app.toast.ToastUtils;
import keyboard.KeyboardUtil;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;

import java.util.ArrayList;

import module.homepage.inventory.activity.NotInventoryListActivity;
import module.homepage.inventory.bean.AlreadyInventoryListBean;
import module.homepage.inventory.bean.NotInventoryListBean;

import app.net.ApiUrls;
import app.net.ResponseParser;

/**
 * Presenter for stock difference correction and barcode lookup. It is passed as the listener when
 * its loading dialogs are created, and onDialogResult(int) below handles their button.
 */
public class InventoryCorrectionPresenter implements FragmentCallback {


    /**
     * Host activity that supplies strings, the fragment manager, the Ion context, the keyboard
     * helpers' target and the launch context.
     */
    public AppCompatActivity activity;
    /**
     * Holds the most recent loading dialog. Each request overwrites it, and onDialogResult(int) and the
     * response handlers act on whatever it holds when they run.
     */
    public ConfirmDialog loadingDialog;

    public InventoryCorrectionPresenter(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示修改对话框
     */
    public void showCorrectionDialog(final AlreadyInventoryListBean.DataBean data) {
        // The binder below runs once the dialog's views exist and wires both buttons, capturing
        // data for the later submit.
        LayoutDialog correctionDialog = LayoutDialog.newInstance();
        correctionDialog.setLayoutId(R.layout.dialog_difference_correction);
        correctionDialog.setViewBinder(new DialogViewBinder() {
            @Override
            public void bindView(DialogViewHolder holder, final BaseLayoutDialog dialog) {
                EditText etCorrectedQuantity = (EditText) holder.getView(R.id.dialogDifferenceCorrectionEtCorrectedQuantity);
                EditText etCorrectionReason = (EditText) holder.getView(R.id.dialogDifferenceCorrectionEtCorrectionReason);

                // Posted so the keyboard is requested after the field is attached and laid out,
                // not while the views are still being bound.
                etCorrectedQuantity.post(() -> KeyboardUtil.showKeyboard(activity, etCorrectedQuantity));

                // Cancel hides the keyboard for both fields, since either one may have focus when
                // the dialog closes.
                holder.setOnClickListener(R.id.dialogDifferenceCorrectionTvCancel, v -> {
                    KeyboardUtil.hideKeyboard(activity, etCorrectedQuantity);
                    KeyboardUtil.hideKeyboard(activity, etCorrectionReason);
                    dialog.dismiss();
                });
                holder.setOnClickListener(R.id.dialogDifferenceCorrectionTvEnsure, v -> {
                    String correctedQuantity = etCorrectedQuantity.getText().toString();
                    String correctionReason = etCorrectionReason.getText().toString();
                    // Only the quantity is required, and an empty reason is sent as an empty
                    // string. The quantity is not parsed here, so text such as "12" goes to the
                    // server exactly as typed.
                    if (TextUtils.isEmpty(correctedQuantity)) {
                        ToastUtils.show(activity, activity.getString(R.string.correctedQuantityIsEmpty));
                    } else {
                        KeyboardUtil.hideKeyboard(activity, etCorrectedQuantity);
                        KeyboardUtil.hideKeyboard(activity, etCorrectionReason);
                        // The input dialog closes before the request starts, and the loading
                        // dialog from submitCorrection takes its place. A failed request does not
                        // reopen it.
                        dialog.dismiss();

                        //提交修改
                        submitCorrection(data, correctedQuantity, correctionReason);
                    }
                });
            }
        });
        correctionDialog.setWidthDp(310);
        correctionDialog.show(activity.getSupportFragmentManager());
    }

    //提交修改
    public final void submitCorrection(AlreadyInventoryListBean.DataBean data, String correctedQuantity, String correctionReason) {
        // Replaces any earlier dialog in the field. The Ion callback reads loadingDialog when the
        // response arrives, not when the request starts.
        loadingDialog = LoadingDialogs.show(activity, 5, activity.getString(R.string.correcting), false, this);
        loadingDialog.show();

        // The form body holds the row id, the entered quantity as modify, the entered reason, and
        // the row's account and check quantities as stock and quantity. After 5000 ms the request
        // times out, and the timeout reaches the callback as an exception.
        Ion.with(activity)
                .load("POST", ApiUrls.DIFFERENCE_CORRECTION)
                .setTimeout(5000)
                .setLogging("IonLogging",1)
                .setHeader("Authorization",App.getInstance().getAuthHeader())
                .setBodyParameter("id", String.valueOf(data.getId()))
                .setBodyParameter("modify",correctedQuantity)
                .setBodyParameter("reason",correctionReason)
                .setBodyParameter("stock",data.getAccountqty())
                .setBodyParameter("quantity",data.getCheckqty())
                .asJsonObject()
                .setCallback((exception, response) -> {
                    if (null == exception) {
                        // Both branches keep the dialog open with the server's message and an OK
                        // button. Only the trailing value differs: 2 for a success code and 3
                        // otherwise. No list is refreshed here.
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            LoadingDialogs.update(loadingDialog, ResponseParser.getResponseMessage(response.toString()), activity.getString(R.string.ok), 2);
                        } else {
                            LoadingDialogs.update(loadingDialog, ResponseParser.getResponseMessage(response.toString()), activity.getString(R.string.ok), 3);
                        }
                    } else {
                        // A transport or parse failure shows the generic server-exception text
                        // instead of a server message.
                        LoadingDialogs.update(loadingDialog, activity.getString(R.string.serverException), activity.getString(R.string.ok), 1);
                    }
                });
    }


    /**
     * 按条形码查询未盘点数据
     *
     * @param barcode 条形码
     */
    public void searchByBarcode(String barcode) {
        // The network check runs before any dialog is created. When offline, only a toast appears
        // and loadingDialog keeps its previous value.
        if (NetManager.isNetworkConnected(activity)) {
            loadingDialog = LoadingDialogs.show(activity, 5, activity.getString(R.string.getting), false, this);
            loadingDialog.show();

            Ion.with(activity)
                    .load("GET", ApiUrls.NOT_INVENTORY_BY_BARCODE + "?barcode=" + barcode)
                    .setTimeout(5000)
                    .setLogging("IonLogging",1)
                    .setHeader("Authorization",App.getInstance().getAuthHeader())
                    .asJsonObject()
                    .setCallback((exception, inventoryResponse) -> {
                        if (null == exception) {
                            // Only a success code is parsed into NotInventoryListBean. The cast is
                            // needed because putParcelableArrayList takes an ArrayList, and it
                            // throws if getData() returns another List type.
                            if (ResponseParser.isSuccessCode(inventoryResponse.toString())) {
                                Gson gson = new Gson();
                                NotInventoryListBean notInventoryListBean = gson.fromJson(inventoryResponse, NotInventoryListBean.class);
                                ArrayList<NotInventoryListBean.DataBean> data = (ArrayList<NotInventoryListBean.DataBean>) notInventoryListBean.getData();
                                // A null or empty list keeps the dialog open with the no-data
                                // text. One or more rows close the dialog and open the list
                                // screen.
                                if (null != data && data.size() > 0) {
                                    LoadingDialogs.dismiss(loadingDialog);
                                    // Written before the list activity starts, so the value is in
                                    // place when that screen reads it. The missed-list flow in
                                    // InventoryStatusPresenter stores 0 under the same key.
                                    MmkvHolder.getDefault().putInt("InventoryDataSourceType", 1);
                                    Bundle bundle = new Bundle();
                                    // The rows travel in the launch bundle under this key, which
                                    // requires DataBean to be Parcelable.
                                    bundle.putParcelableArrayList("InventoryNotInventoryList", data);
                                    ActivityLauncher.start(activity, NotInventoryListActivity.class, bundle);
                                } else {
                                    LoadingDialogs.update(loadingDialog, activity.getString(R.string.noData), activity.getString(R.string.ok), 3);
                                }
                            } else {
                                LoadingDialogs.update(loadingDialog, ResponseParser.getResponseMessage(inventoryResponse.toString()), activity.getString(R.string.ok), 3);
                            }
                        } else {
                            LoadingDialogs.update(loadingDialog, activity.getString(R.string.serverException), activity.getString(R.string.ok), 1);
                        }
                    });
        } else {
            ToastUtils.show(activity,activity.getString(R.string.noNetworkConnect));
        }
    }


    @Override
    public void onDialogResult(int confirmButton) {
        // Only a result of 1 closes the dialog currently held in loadingDialog. Any other value
        // leaves it open.
        if (confirmButton == 1) {
            LoadingDialogs.dismiss(loadingDialog);
        }
    }
}
