package app.inventory.scan;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import application.App;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.lalala.lalala.R;

import d.h.b.j_2;
import d.p.g.d.b.d_2;
import d.p.g.d.b.f.a;

import module.homepage.inventory.activity.AlreadyInventoryListActivity;
import module.homepage.inventory.activity.MissInventoryListActivity;
import module.homepage.inventory.bean.InventoryStateBean;

import app.net.ApiUrls;
import app.net.ResponseParser;

/**
 * 盘点状态
 */
public class InventoryStatusPresenter implements a {

    public d_2 loadingDialog;
    public Context context;

    public InventoryStatusPresenter(Context context) {
        this.context = context;
    }

    /**
     * 盘点状态结果处理
     */
    public void handleInventoryStatus(d_2 loadingDialog, String data) {
        this.loadingDialog = loadingDialog;
        if (TextUtils.isEmpty(data)) {
            d.p.g.d.b.e.a.a(this.loadingDialog, context.getString(R.string.noInventoryStatus), context.getString(R.string.ok), 3);
        } else {
            switch (data) {
                case "-1": //盘点异常
                    d.p.g.d.b.e.a.a(this.loadingDialog, context.getString(R.string.inventoryAbnormality), context.getString(R.string.ok), 3);
                    break;
                case "0": //盘点未开始
                    d.p.g.d.b.e.a.a(this.loadingDialog, context.getString(R.string.inventoryHasNotStarted), context.getString(R.string.ok), 3);
                    break;
                case "1":
                    d.p.g.d.b.e.a.a(this.loadingDialog);
                    d.p.k.j.a.a(context, AlreadyInventoryListActivity.class);
                    break;
                case "2":
                    d.p.g.d.b.e.a.a(this.loadingDialog);
                    //选择是否按批次盘点
                    String[] type = {"1"};
                    CharSequence[] cs = {"按批次盘点", "不按批次盘点"};
                    new MaterialAlertDialogBuilder(context)
                            .setTitle(context.getString(R.string.inventoryType))
                            .setNeutralButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                            .setPositiveButton(R.string.ensure, (dialog, which) -> queryInventoryByBatch(type[0]))
                            .setSingleChoiceItems(cs, 0, (dialog, which) -> {
                                // The choice is mapped by label text, so these strings must match
                                // cs exactly. Index 0 gives "1", index 1 gives "2".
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
            }
        }
    }

    /**
     * data becomes the pici value, "1" or "2" from the dialog. A successful reply goes back into
     * handleInventoryStatus, so a reply of "2" shows the choice again.
     */
    public final void queryInventoryByBatch(String data) {
        // Replaces the field, so a(int) and the handlers now refer to this new dialog.
        this.loadingDialog = d.p.g.d.b.e.a.a(context, 5, context.getString(R.string.checking), false, this);
        loadingDialog.show();

        j_2.c(context)
                .d("GET", ApiUrls.INVENTORY_STATE + "?pici=" + data)
                .a(5000)
                .a("IonLogging",1)
                .c("Authorization", App.getInstance().getAuthHeader())
                .b()
                .a((exception, response) -> {
                    if (exception == null) {
                        if (ResponseParser.isSuccess(response.toString())) {
                            Gson gson = new Gson();
                            InventoryStateBean inventoryStateBean = gson.a(response, InventoryStateBean.class);
                            handleInventoryStatus(loadingDialog, inventoryStateBean.getData());
                        } else {
                            d.p.g.d.b.e.a.a(loadingDialog, ResponseParser.getMessage(response.toString()), context.getString(R.string.ok), 3);
                        }
                    } else {
                        d.p.g.d.b.e.a.a(loadingDialog, context.getString(R.string.serverException), context.getString(R.string.ok), 1);
                    }
                });
    }

    /**
     * 端机吸漏状态检测结果处理
     */
    public void handleLeakingStatus(d_2 loadingDialog, String data) {
        this.loadingDialog = loadingDialog;
        if (TextUtils.isEmpty(data)) {
            d.p.g.d.b.e.a.a(this.loadingDialog, context.getString(R.string.noInventoryStatus), context.getString(R.string.ok), 3);
        } else {
            switch (data) {
                case "-1":
                    d.p.g.d.b.e.a.a(this.loadingDialog, context.getString(R.string.inventoryAbnormality), context.getString(R.string.ok), 3);
                    break;
                case "-2":
                    d.p.g.d.b.e.a.a(this.loadingDialog, context.getString(R.string.inventoryHasNotStarted), context.getString(R.string.ok), 3);
                    break;
                case "0":
                    d.p.g.d.b.e.a.a(this.loadingDialog, context.getString(R.string.inventoryAlreadyEnd), context.getString(R.string.ok), 3);
                    break;
                case "2":
                    d.p.g.d.b.e.a.a(this.loadingDialog);
                    d_2 confirmDialog = d.p.g.d.b.e.a.a(context, 3, context.getString(R.string.leakingTray), context.getString(R.string.leakingTrayHint), context.getString(R.string.ensure), context.getString(R.string.cancel), true);
                    confirmDialog.a((d_2.c_2) Dialog::dismiss);
                    // Dismissed before MissInventoryListActivity starts, so the dialog is not left
                    // behind.
                    confirmDialog.b(dialog -> {
                        dialog.dismiss();
                        d.p.k.j.a.a(context, MissInventoryListActivity.class);
                    });
                    confirmDialog.show();
                    break;
            }
        }
    }

    @Override
    public void a(int confirmButton) {
        // Only button 1 closes the loading dialog.
        if (confirmButton == 1) {
            d.p.g.d.b.e.a.a(loadingDialog);
        }
    }
}
