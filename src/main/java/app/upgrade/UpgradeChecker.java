package app.upgrade;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import application.App;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.lalala.lalala.R;

import d.h.b.c0.c_2;
import d.h.b.c0.n_2;
import d.h.b.c0.q_2;
import d.h.b.j_2;

import lib.base.utils.activity.ActivityNavigator;
import lib.base.utils.app.AppInfo;
import app.mmkv.MmkvHolder;
import app.toast.ToastUtils;

import app.ui.progress.DownloadProgressDialog;
import app.download.UpdateHelper;
import app.progress.Progress;

import common.ApiBase;
import app.net.ApiUrls;
import app.net.ResponseParser;

import java.io.File;
import java.lang.ref.WeakReference;

import p.n.b_2;

import widget.upgrade.bean.UpgradeBean;

public class UpgradeChecker {

    public WeakReference<Context> contextRef;
    public DownloadProgressDialog dialog;

    public String pendingVersion;

    public UpgradeChecker(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void checkUpgrade(boolean manual) {
        n_2<c_2> loader = j_2.c(contextRef.get());
        loader.d("GET", ApiUrls.upgradeInfo);
        q_2 request = (c_2) loader;
        request.a(5000);
        request.a("IonLogging", 1);
        request.c("Authorization", App.getInstance().getAuthHeader());

        ((c_2) request).b().a((exception, result) -> {
            if (exception == null) {
                if (ResponseParser.isSuccessCode(result.toString())) {
                    UpgradeBean bean = new Gson().fromJson(result.toString(), UpgradeBean.class);
                    promptIfAllowed(bean.getData(), manual);
                } else {
                    ToastUtils.show(contextRef.get(), ResponseParser.getResponseMessage(result.toString()));
                }
            }
        });
    }

    public final void promptIfAllowed(UpgradeBean.DataBean data, boolean manual) {
        int versionCode = data.getAndroidNewVersion();
        final String noticeVersion = MmkvHolder.getDefault().decodeString("NoRemindAnyMore");
        boolean beNotified = !(!TextUtils.isEmpty(noticeVersion) && Integer.parseInt(noticeVersion) == versionCode);

        if (beNotified || manual) {
            showUpgradeDialog(data, manual);
        }
    }

    public final void showUpgradeDialog(UpgradeBean.DataBean dataNew, boolean isChecked) {
        int versionCode = dataNew.getAndroidNewVersion();

        if (AppInfo.getVersionCode(contextRef.get()) < versionCode && dataNew.isAndroidFlag()) {
            Spanned content = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(dataNew.getAndroidUpdateDescription(), Html.FROM_HTML_MODE_LEGACY)
                    : Html.fromHtml(dataNew.getAndroidUpdateDescription());
            if (dataNew.isForceUpdate()) {
                new MaterialAlertDialogBuilder(contextRef.get())
                    .setTitle(contextRef.get().getString(R.string.findNewVersion) + dataNew.getAndroidVer())
                    .setMessage(content)
                    .setPositiveButton(contextRef.get().getString(R.string.upgrade), (dialog, i) -> {
                        dialog.dismiss();
                        downloadApk(ApiBase.baseUrl + dataNew.getAndroidUrl());
                    }).setCancelable(false).show();
            }
            else {
                pendingVersion = dataNew.getAndroidVer();
                new MaterialAlertDialogBuilder(contextRef.get())
                        .setTitle(contextRef.get().getString(R.string.findNewVersion) + dataNew.getAndroidVer())
                        .setMessage(content)
                        .setNegativeButton(contextRef.get().getString(R.string.cancel), (dialog, i) -> dialog.dismiss())
                        .setNeutralButton(contextRef.get().getString(R.string.noRemindAnyMore), (dialog, i) -> {
                            dialog.dismiss();
                            MmkvHolder.getDefault().encode("NoRemindAnyMore", String.valueOf(dataNew.getAndroidNewVersion()));
                        }).setPositiveButton(contextRef.get().getString(R.string.upgrade), (dialog, i) -> {
                            dialog.dismiss();
                            downloadApk(ApiBase.baseUrl + dataNew.getAndroidUrl());
                        }).setCancelable(false).show();
            }
        }
        else if (isChecked) {
            ToastUtils.show(contextRef.get(), contextRef.get().getString(R.string.alreadyTheLatestVersion) + AppInfo.getVersionName(contextRef.get()));
        }
    }

    public final void downloadApk(final String url) {
        UpdateHelper.observeDownloads().a((b_2<Progress>) progress -> {
            if (null != dialog && dialog.isShowing()) {
                if (progress.isIncomplete()) {
                    dialog.updateProgress(progress.getTotal(), progress.getDownloaded());
                }
            }
        });

        UpdateHelper.clearApkCache();
        //smart update
        if (!UpdateHelper.installIfDownloaded(pendingVersion)) {
            UpdateHelper.downloadApk(url, pendingVersion).a(new p.j_2<File>() {
                @Override
                public void a() {
                    showDialog();
                }

                @Override
                public void onCompleted() {
                    dismissDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dismissDialog();
                }

                @Override
                public void onNext(File file) {
                    if (file != null) UpdateHelper.installApk(file);
                }
            });
        }
    }

    public final void showDialog() {
        if (dialog == null) {
            dialog = new DownloadProgressDialog(contextRef.get());
        }
        dialog.show();
    }

    public final void dismissDialog() {
        if (null != dialog && dialog.isShowing() && ActivityNavigator.getTopActivity() != null) {
            dialog.dismiss();
        }
    }
}
