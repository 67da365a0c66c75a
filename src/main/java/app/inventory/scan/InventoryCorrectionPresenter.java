package app.inventory.scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import application.App;

import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.utilone.net.NetManager;

import d.h.b.j_2;
import d.p.g.d.a.b_2;
import d.p.g.d.a.c_2;
import d.p.g.d.b.d_2;
import d.p.g.d.b.f.a;

import java.util.ArrayList;

import module.homepage.inventory.activity.NotInventoryListActivity;
import module.homepage.inventory.bean.AlreadyInventoryListBean;
import module.homepage.inventory.bean.NotInventoryListBean;

import app.net.ApiUrls;
import app.net.ResponseParser;

/**
 * Presenter for stock difference correction and barcode lookup. It is passed as the listener when
 * its loading dialogs are created, and a(int) below handles their button.
 */
public class InventoryCorrectionPresenter implements a {


    public AppCompatActivity activity;
    /**
     * Holds the most recent loading dialog. Each request overwrites it, and a(int) and the
     * response handlers act on whatever it holds when they run.
     */
    public d_2 loadingDialog;

    public InventoryCorrectionPresenter(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示修改对话框
     */
    public void showCorrectionDialog(final AlreadyInventoryListBean.DataBean data) {
        c_2 correctionDialog = c_2.x();
        correctionDialog.c(R.layout.dialog_difference_correction);
        correctionDialog.a(new b_2() {
            @Override
            public void a(d.p.g.d.a.d_2 holder, final d.p.g.d.a.a dialog) {
                EditText etCorrectedQuantity = (EditText) holder.a(R.id.dialogDifferenceCorrectionEtCorrectedQuantity);
                EditText etCorrectionReason = (EditText) holder.a(R.id.dialogDifferenceCorrectionEtCorrectionReason);

                etCorrectedQuantity.post(() -> d.p.k.k.a.b(activity, etCorrectedQuantity));

                holder.a(R.id.dialogDifferenceCorrectionTvCancel, v -> {
                    d.p.k.k.a.a(activity, etCorrectedQuantity);
                    d.p.k.k.a.a(activity, etCorrectionReason);
                    dialog.dismiss();
                });
                // An empty quantity keeps the dialog open and submits nothing. Only the quantity
                // is required; the reason may be blank, and both are sent as typed.
                holder.a(R.id.dialogDifferenceCorrectionTvEnsure, v -> {
                    String correctedQuantity = etCorrectedQuantity.getText().toString();
                    String correctionReason = etCorrectionReason.getText().toString();
                    if (TextUtils.isEmpty(correctedQuantity)) {
                        d.p.k.y.a.a(activity, activity.getString(R.string.correctedQuantityIsEmpty));
                    } else {
                        // Same calls as the cancel path, made before dismissing, so both exits
                        // leave the fields in the same state.
                        d.p.k.k.a.a(activity, etCorrectedQuantity);
                        d.p.k.k.a.a(activity, etCorrectionReason);
                        dialog.dismiss();

                        //提交修改
                        submitCorrection(data, correctedQuantity, correctionReason);
                    }
                });
            }
        });
        correctionDialog.b(310);
        correctionDialog.a(activity.getSupportFragmentManager());
    }

    //提交修改
    public final void submitCorrection(AlreadyInventoryListBean.DataBean data, String correctedQuantity, String correctionReason) {
        loadingDialog = d.p.g.d.b.e.a.a(activity, 5, activity.getString(R.string.correcting), false, this);
        loadingDialog.show();

        j_2.c(activity)
                .d("POST", ApiUrls.DIFFERENCE_CORRECTION)
                .a(5000)
                .a("IonLogging",1)
                .c("Authorization",App.getInstance().getAuthHeader())
                .b("id", String.valueOf(data.getId()))
                .b("modify",correctedQuantity)
                .b("reason",correctionReason)
                .b("stock",data.getAccountqty())
                .b("quantity",data.getCheckqty())
                .b()
                .a((exception, response) -> {
                    // The response is read only when there is no exception. On any exception the
                    // server's text is never shown.
                    if (null == exception) {
                        if (ResponseParser.isSuccess(response.toString())) {
                            d.p.g.d.b.e.a.a(loadingDialog, ResponseParser.getMessage(response.toString()), activity.getString(R.string.ok), 2);
                        } else {
                            d.p.g.d.b.e.a.a(loadingDialog, ResponseParser.getMessage(response.toString()), activity.getString(R.string.ok), 3);
                        }
                    } else {
                        d.p.g.d.b.e.a.a(loadingDialog, activity.getString(R.string.serverException), activity.getString(R.string.ok), 1);
                    }
                });
    }


    /**
     * 按条形码查询未盘点数据
     *
     * @param barcode 条形码
     */
    public void searchByBarcode(String barcode) {
        // Without a connection no request is made and no loading dialog is created.
        if (NetManager.c(activity)) {
            loadingDialog = d.p.g.d.b.e.a.a(activity, 5, activity.getString(R.string.getting), false, this);
            loadingDialog.show();

            j_2.c(activity)
                    .d("GET", ApiUrls.NOT_INVENTORY_BY_BARCODE + "?barcode=" + barcode)
                    .a(5000)
                    .a("IonLogging",1)
                    .c("Authorization",App.getInstance().getAuthHeader())
                    .b()
                    .a((exception, inventoryResponse) -> {
                        if (null == exception) {
                            if (ResponseParser.isSuccess(inventoryResponse.toString())) {
                                Gson gson = new Gson();
                                NotInventoryListBean notInventoryListBean = gson.a(inventoryResponse, NotInventoryListBean.class);
                                // The cast is needed because putParcelableArrayList takes an
                                // ArrayList. It throws ClassCastException if getData returns
                                // another List type.
                                ArrayList<NotInventoryListBean.DataBean> data = (ArrayList<NotInventoryListBean.DataBean>) notInventoryListBean.getData();
                                // Null and empty data both count as no result. Only a non-empty
                                // list closes the loader and opens NotInventoryListActivity with
                                // the list under "InventoryNotInventoryList".
                                if (null != data && data.size() > 0) {
                                    d.p.g.d.b.e.a.a(loadingDialog);
                                    d.p.k.t.a.c_2.a().b("InventoryDataSourceType", 1);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelableArrayList("InventoryNotInventoryList", data);
                                    d.p.k.j.a.a(activity, NotInventoryListActivity.class, bundle);
                                } else {
                                    d.p.g.d.b.e.a.a(loadingDialog, activity.getString(R.string.noData), activity.getString(R.string.ok), 3);
                                }
                            } else {
                                d.p.g.d.b.e.a.a(loadingDialog, ResponseParser.getMessage(inventoryResponse.toString()), activity.getString(R.string.ok), 3);
                            }
                        } else {
                            d.p.g.d.b.e.a.a(loadingDialog, activity.getString(R.string.serverException), activity.getString(R.string.ok), 1);
                        }
                    });
        } else {
            d.p.k.y.a.a(activity,activity.getString(R.string.noNetworkConnect));
        }
    }


    @Override
    public void a(int confirmButton) {
        // Only button 1 closes the loading dialog; other values are ignored.
        if (confirmButton == 1) {
            d.p.g.d.b.e.a.a(loadingDialog);
        }
    }
}
