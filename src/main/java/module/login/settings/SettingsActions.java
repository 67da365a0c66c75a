/*
 * Carries out the settings screen's actions for a caller that passes in its Context or activity:
 * toggling push notifications, showing the agreement and privacy dialogs, starting an upgrade
 * check, clearing the cache and logging out. The class holds no state, so each method can be
 * called on its own and in any order.
 */
package module.login.settings;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.upgrade.UpgradeChecker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lalala.lalala.R;

import push.helper.PushHelper;
import lib.toolkit.util.launch.ActivityLauncher;
import cache.CacheUtil;
import app.toast.ToastUtils;

import module.login.LoginActivity;
import module.login.database.UserDataBaseTable;

import org.litepal.LitePal;

/**
 * SettingsActions - 设置页行为处理类
 * 处理通知、协议、升级检测、缓存、登出等操作
 */
public class SettingsActions {

    public void setNotificationEnabled(Context context, boolean checked) {
        // A true flag resumes push delivery and a false one stops it; either way a toast confirms
        // the new state.
        if (checked) {
            PushHelper.resumePush(context);
            ToastUtils.show(context,
                    context.getString(R.string.messageNotificationAlreadyOpen));
        } else {
            PushHelper.stopPush(context);
            ToastUtils.show(context,
                    context.getString(R.string.messageNotificationAlreadyClose));
        }
    }

    public void showUserAgreement(Context context) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.userAgreement)
                .setMessage(R.string.userAgreementContent)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void checkUpgrade(Context context) {
        new UpgradeChecker(context).checkUpgrade(true);
    }

    public void showPrivacyPolicy(Context context) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.privacyPolicy)
                .setMessage(R.string.privacyPolicyContent)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void clearCache(FragmentActivity activity, TextView tvSize) {
        String size = tvSize.getText().toString();
        // The label text picks the branch: only the exact string "0K" counts as an empty cache, so
        // any other text, even an empty label, leads to a clear.
        if ("0K".equals(size)) {
            ToastUtils.show(activity, activity.getString(R.string.noCache));
        } else {
            CacheUtil.clearCache(activity);
            // The label is refreshed from the recomputed cache size rather than set to a fixed
            // value.
            tvSize.setText(CacheUtil.getCacheSize(activity));
            ToastUtils.show(activity, activity.getString(R.string.cleanUpCacheSuccess));
        }
    }

    public void logOff(FragmentActivity activity) {
        new MaterialAlertDialogBuilder(activity)
                .setMessage(R.string.logOffHint)
                .setNegativeButton(R.string.wait_a_minute, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.logOffTwo, (dialog, which) -> {
                    dialog.dismiss();
                    // Stored user rows are deleted before the login screen starts, and the current
                    // activity is finished so it is removed from the back stack.
                    LitePal.deleteAll(UserDataBaseTable.class);
                    ActivityLauncher.start(activity, LoginActivity.class);
                    activity.finish();
                })
                .show();
    }
}
