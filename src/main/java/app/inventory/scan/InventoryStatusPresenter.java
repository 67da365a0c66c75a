/*
 * Turns inventory and leak-check status codes from the server into a UI result: a message in the
 * loading dialog, a jump to the counted or missed list, or a follow-up prompt. Both handle methods
 * adopt the caller's dialog into loadingDialog. For status "2", the batch choice triggers
 * queryInventoryByBatch, whose response flows back into handleInventoryStatus. Status values are
 * compared as exact strings, and null, empty or unlisted values get the no-status message.
 */
package app.inventory.scan;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import application.App;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.lalala.lalala.R;

import com.koushikdutta.ion.Ion;
import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.toolkit.util.launch.ActivityLauncher;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;

import module.homepage.inventory.activity.AlreadyInventoryListActivity;
import module.homepage.inventory.activity.MissInventoryListActivity;
import module.homepage.inventory.bean.InventoryStateBean;

import app.mmkv.MmkvHolder;
import app.net.ApiUrls;
import app.net.ResponseParser;

/**
 * 盘点状态
 */
public class InventoryStatusPresenter implements FragmentCallback {

    /**
     * The dialog that the handlers and onDialogResult(int) act on. Each handle method and
     * queryInventoryByBatch set it.
     */
    public ConfirmDialog loadingDialog;
    public Context context;

    public InventoryStatusPresenter(Context context) {
        this.context = context;
    }

    /**
     * 盘点状态结果处理
     */
    public void handleInventoryStatus(ConfirmDialog loadingDialog, String data) {
        // The caller's dialog is adopted first, so every branch and a later onDialogResult(1) act
        // on it.
        this.loadingDialog = loadingDialog;
        if (TextUtils.isEmpty(data)) {
            LoadingDialogs.update(this.loadingDialog, context.getString(R.string.noInventoryStatus), context.getString(R.string.ok), 3);
        } else {
            // Matching is by exact string, so a value such as " 1" or "3" falls through to the
            // default message.
            switch (data) {
                case "-1": //盘点异常
                    LoadingDialogs.update(this.loadingDialog, context.getString(R.string.inventoryAbnormality), context.getString(R.string.ok), 3);
                    break;
                case "0": //盘点未开始
                    LoadingDialogs.update(this.loadingDialog, context.getString(R.string.inventoryHasNotStarted), context.getString(R.string.ok), 3);
                    break;
                case "1":
                    LoadingDialogs.dismiss(this.loadingDialog);
                    ActivityLauncher.start(context, AlreadyInventoryListActivity.class);
                    break;
                case "2":
                    LoadingDialogs.dismiss(this.loadingDialog);
                    //选择是否按批次盘点
                    String[] type = {"1"};
                    CharSequence[] cs = {"按批次盘点", "不按批次盘点"};
                    new MaterialAlertDialogBuilder(context)
                            .setTitle(context.getString(R.string.inventoryType))
                            .setNeutralButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                            .setPositiveButton(R.string.ensure, (dialog, which) -> queryInventoryByBatch(type[0]))
                            .setSingleChoiceItems(cs, 0, (dialog, which) -> {
                                // The selection is mapped back by its label text, so these cases
                                // must match the strings in cs exactly. Picking the second item
                                // sets "2".
                                switch (cs[which].toString()) {
                                    case "按批次盘点":
                                        type[0] = "1";
                                        break;
                                    case "不按批次盘点":
                                        type[0] = "2";
                                        break;
                                }
                            }).show();
                    break;
                default:
                    LoadingDialogs.update(this.loadingDialog, context.getString(R.string.noInventoryStatus), context.getString(R.string.ok), 3);
                    break;
            }
        }
    }

    public final void queryInventoryByBatch(String data) {
        // Replaces the field, so onDialogResult(int) and the handlers now refer to this new dialog.
        this.loadingDialog = LoadingDialogs.show(context, 5, context.getString(R.string.checking), false, this);
        loadingDialog.show();

        // The chosen type is sent as pici. The reply goes back through handleInventoryStatus, so a
        // reply of "2" shows the batch prompt again.
        Ion.with(context)
                .load("GET", ApiUrls.INVENTORY_STATE + "?pici=" + data)
                .setTimeout(5000)
                .setLogging("IonLogging",1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .asJsonObject()
                .setCallback((exception, response) -> {
                    if (exception == null) {
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            Gson gson = new Gson();
                            InventoryStateBean inventoryStateBean = gson.fromJson(response, InventoryStateBean.class);
                            handleInventoryStatus(loadingDialog, inventoryStateBean.getData());
                        } else {
                            LoadingDialogs.update(loadingDialog, ResponseParser.getResponseMessage(response.toString()), context.getString(R.string.ok), 3);
                        }
                    } else {
                        LoadingDialogs.update(loadingDialog, context.getString(R.string.serverException), context.getString(R.string.ok), 1);
                    }
                });
    }

    /**
     * 端机吸漏状态检测结果处理
     */
    public void handleLeakingStatus(ConfirmDialog loadingDialog, String data) {
        // Uses the same adoption rule as handleInventoryStatus but its own code table. Here "-2"
        // means not started and "0" means ended, whereas in the inventory table "0" means not
        // started.
        this.loadingDialog = loadingDialog;
        if (TextUtils.isEmpty(data)) {
            LoadingDialogs.update(this.loadingDialog, context.getString(R.string.noInventoryStatus), context.getString(R.string.ok), 3);
        } else {
            switch (data) {
                case "-1":
                    LoadingDialogs.update(this.loadingDialog, context.getString(R.string.inventoryAbnormality), context.getString(R.string.ok), 3);
                    break;
                case "-2":
                    LoadingDialogs.update(this.loadingDialog, context.getString(R.string.inventoryHasNotStarted), context.getString(R.string.ok), 3);
                    break;
                case "0":
                    LoadingDialogs.update(this.loadingDialog, context.getString(R.string.inventoryAlreadyEnd), context.getString(R.string.ok), 3);
                    break;
                case "2":
                    LoadingDialogs.dismiss(this.loadingDialog);
                    // The loading dialog closes and a separate confirm dialog opens. This
                    // presenter is not that dialog's callback, so the two listeners below handle
                    // its buttons.
                    ConfirmDialog confirmDialog = LoadingDialogs.show(context, 3, context.getString(R.string.leakingTray), context.getString(R.string.leakingTrayHint), context.getString(R.string.ensure), context.getString(R.string.cancel), true);
                    confirmDialog.setCancelListener((ConfirmDialog.DialogDismissListener) Dialog::dismiss);
                    confirmDialog.setConfirmListener(dialog -> {
                        dialog.dismiss();
                        // The missed list is source type 0: saving its last row reloads it.
                        MmkvHolder.getDefault().putInt("InventoryDataSourceType", 0);
                        ActivityLauncher.start(context, MissInventoryListActivity.class);
                    });
                    confirmDialog.show();
                    break;
                default:
                    LoadingDialogs.update(this.loadingDialog, context.getString(R.string.noInventoryStatus), context.getString(R.string.ok), 3);
                    break;
            }
        }
    }

    @Override
    public void onDialogResult(int confirmButton) {
        // Only a result of 1 closes the dialog that was stored last, whether it came from a
        // handler or from queryInventoryByBatch.
        if (confirmButton == 1) {
            LoadingDialogs.dismiss(loadingDialog);
        }
    }
}
