/*
 * Fetches upgrade info from the server, decides whether to offer an update and runs the download
 * and install behind a progress dialog. checkUpgrade parses the response and passes its data to
 * promptIfAllowed, which applies the stored no-remind version, then to showUpgradeDialog, whose
 * upgrade button calls downloadApk. pendingVersion is set when a dialog is shown and read later by
 * downloadApk to name the package file, so a dialog must come before the download. The context is
 * held weakly, and the progress dialog is created lazily and reused.
 */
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

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.Ion;

import lib.common.util.activity.ActivityNavigator;
import lib.base.utils.app.AppInfo;
import app.mmkv.MmkvHolder;
import app.toast.ToastUtils;

import app.ui.progress.DownloadProgressDialog;
import app.download.UpdateHelper;

import net.BaseUrlHolder;
import app.net.ApiUrls;
import app.net.ResponseParser;

import java.io.File;
import java.lang.ref.WeakReference;

import widget.upgrade.bean.UpgradeBean;

public class UpgradeChecker {

    public WeakReference<Context> contextRef;
    public DownloadProgressDialog dialog;

    public String pendingVersion;

    public UpgradeChecker(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void checkUpgrade(boolean manual) {
        LoadBuilder<Builders.Any.B> loader = Ion.with(contextRef.get());
        Builders.Any.B request = loader.load("GET", ApiUrls.upgradeInfo);
        // Requests time out after 5000 ms and carry the app's authorization header.
        request.setTimeout(5000);
        request.setLogging("IonLogging", 1);
        request.setHeader("Authorization", App.getInstance().getAuthHeader());

        request.asJsonObject().setCallback((exception, result) -> {
            // A non-success code in the body is always reported, while a transport failure is
            // reported only for a manual check.
            if (exception == null) {
                if (ResponseParser.isSuccessCode(result.toString())) {
                    UpgradeBean bean = new Gson().fromJson(result.toString(), UpgradeBean.class);
                    promptIfAllowed(bean.getData(), manual);
                } else {
                    ToastUtils.show(contextRef.get(), ResponseParser.getResponseMessage(result.toString()));
                }
            } else if (manual) {
                ToastUtils.show(contextRef.get(), contextRef.get().getString(R.string.serverException));
            }
        });
    }

    public final void promptIfAllowed(UpgradeBean.DataBean data, boolean manual) {
        int versionCode = data.getAndroidNewVersion();
        final String noticeVersion = MmkvHolder.getDefault().decodeString("NoRemindAnyMore");
        // beNotified is false only when the stored version equals the new version code; a stored
        // "42" with a new code of 42 suppresses an automatic prompt, but a manual check shows it
        // anyway.
        boolean beNotified = !(!TextUtils.isEmpty(noticeVersion) && Integer.parseInt(noticeVersion) == versionCode);

        if (beNotified || manual) {
            showUpgradeDialog(data, manual);
        }
    }

    public final void showUpgradeDialog(UpgradeBean.DataBean dataNew, boolean manual) {
        int versionCode = dataNew.getAndroidNewVersion();

        // A dialog appears only when the installed version code is lower than the offered one and
        // the Android flag is set; otherwise a manual check reports the current version name.
        if (AppInfo.getVersionCode(contextRef.get()) < versionCode && dataNew.isAndroidFlag()) {
            Spanned content = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(dataNew.getAndroidUpdateDescription(), Html.FROM_HTML_MODE_LEGACY)
                    : Html.fromHtml(dataNew.getAndroidUpdateDescription());
            // A forced update offers only the upgrade button and cannot be dismissed with back or
            // an outside tap.
            if (dataNew.isForceUpdate()) {
                pendingVersion = dataNew.getAndroidVer();
                new MaterialAlertDialogBuilder(contextRef.get())
                    .setTitle(contextRef.get().getString(R.string.findNewVersion) + dataNew.getAndroidVer())
                    .setMessage(content)
                    .setPositiveButton(contextRef.get().getString(R.string.upgrade), (dialog, i) -> {
                        dialog.dismiss();
                        downloadApk(BaseUrlHolder.baseUrl + dataNew.getAndroidUrl());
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
                            // Stores the offered version code, which promptIfAllowed compares
                            // against on later automatic checks.
                            MmkvHolder.getDefault().encode("NoRemindAnyMore", String.valueOf(dataNew.getAndroidNewVersion()));
                        }).setPositiveButton(contextRef.get().getString(R.string.upgrade), (dialog, i) -> {
                            dialog.dismiss();
                            downloadApk(BaseUrlHolder.baseUrl + dataNew.getAndroidUrl());
                        }).setCancelable(false).show();
            }
        }
        else if (manual) {
            ToastUtils.show(contextRef.get(), contextRef.get().getString(R.string.alreadyTheLatestVersion) + AppInfo.getVersionName(contextRef.get()));
        }
    }

    public final void downloadApk(final String url) {
        // Progress is forwarded only while the dialog is showing and the download is incomplete,
        // so the final event with equal counts is not drawn.
        UpdateHelper.observeDownloads().subscribe(progress -> {
            if (null != dialog && dialog.isShowing()) {
                if (progress.isIncomplete()) {
                    dialog.updateProgress(progress.getDownloaded(), progress.getTotal());
                }
            }
        });

        UpdateHelper.clearApkCache();
        //smart update
        if (!UpdateHelper.installIfDownloaded(pendingVersion)) {
            // onStart runs when subscribe is called, so the dialog shows before the request
            // starts; completion and error both dismiss it, and a null file from a failed save
            // skips installation.
            UpdateHelper.downloadApk(url, pendingVersion).subscribe(new rx.Subscriber<File>() {
                @Override
                public void onStart() {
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
        // The dialog is built once, with the context current at first use, and reused for later
        // downloads.
        if (dialog == null) {
            dialog = new DownloadProgressDialog(contextRef.get());
        }
        dialog.show();
    }

    public final void dismissDialog() {
        // Dismissal is skipped when no activity is current.
        if (null != dialog && dialog.isShowing() && ActivityNavigator.currentActivity() != null) {
            dialog.dismiss();
        }
    }
}
