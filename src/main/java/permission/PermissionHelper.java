package permission;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.toast.ToastUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import device.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:
 * 权限请求封装
 */

public class PermissionHelper {

    /**
     * 回调接口
     */
    public interface PermissionCallback {
        //授权成功
        void onGranted();

        //授权失败
        void onDenied(String message);

        //由调用方自行提示（小米手机）
        void onRationale(String message);
    }

    /**
     * 回调接口
     */
    public interface SettingsCallback {
        //授权成功
        void onGranted();

        //授权失败
        void onDenied(String message);

        //由调用方自行提示（小米手机）
        void onRationale(String message);
    }

    /**
     * 请求权限
     *
     * @param helper        PermissionHelper
     * @param rationale     bool 被拒绝的情况，是否需要跳转到应用详情页面
     * @param callback      PermissionCallback
     * @param permissions   String...
     */
    public void requestPermissions(PermissionHelper helper, boolean rationale, PermissionCallback callback, String... permissions) {
        // onPermissionDenied receives the denied entries and opens the rationale dialog through
        // helper, and onAllPermissionOk reports success. Dialogs run on helper, not on this instance.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(permissions), new com.qw.soul.permission.callbcak.CheckRequestPermissionsListener() {

            @Override
            public void onPermissionDenied(Permission[] denied) {
                handleRequest(helper, rationale, callback, denied);
            }

            @Override
            public void onAllPermissionOk(Permission[] granted) {
                callback.onGranted();
            }
        });
    }


    /**
     * 请求权限
     *
     * @param context    Context
     * @param permission String
     * @param helper     PermissionHelper
     * @param rationale  bool 被拒绝的情况，是否需要跳转到应用详情页面
     * @param callback   SettingsCallback
     */
    public void requestPermission(Context context, String permission, PermissionHelper helper, boolean rationale, SettingsCallback callback) {
        // Single-permission variant. A denial goes to showDeniedDialog on helper.
        SoulPermission.getInstance().checkAndRequestPermission(permission, new com.qw.soul.permission.callbcak.CheckRequestPermissionListener() {
            @Override
            public void onPermissionDenied(Permission denied) {
                handleDenied(helper, context, denied, rationale, callback);
            }

            @Override
            public void onPermissionOk(Permission granted) {
                callback.onGranted();
            }
        });
    }


    /**
     * 处理请求权限拒绝
     * 获取拒绝权限,执行 showRationaleDialog
     */
    public static void handleRequest(PermissionHelper helper, boolean rationale, PermissionCallback callback, Permission[] denied) {
        helper.showRationaleDialog(rationale, callback, denied);
    }

    /**
     * 处理设置权限拒绝
     * 执行 showDeniedDialog
     */
    public static void handleDenied(PermissionHelper helper, Context context, Permission deniedPermission, boolean rationale, SettingsCallback callback) {
        helper.showDeniedDialog(context, deniedPermission, rationale, callback);
    }

    /**
     * 直接跳转系统详情页面授权
     *
     * @param context          Context
     * @param deniedPermission 拒绝的权限
     * @param callback         SettingsCallback
     */
    public final void showDeniedDialog(Context context, Permission deniedPermission, boolean rationale, SettingsCallback callback) {
        String permissionName = deniedPermission.getPermissionNameDesc();

        String message = permissionName + "异常，前往设置->权限管理，打开" + permissionName + "。";
        // When shouldRationale() is true only a toast is shown and no callback fires, so the caller gets no
        // answer.
        if (deniedPermission.shouldRationale()) {
            //在 Toast 中显示消息
            ToastUtils.show(context, message);
        } else {
            //获取当前 Activity
            Activity activity = SoulPermission.getInstance().getTopActivity();

            // Without a current activity it returns silently, again with no callback.
            if (activity == null) {
                return;
            }
            //小米手机交由调用方提示
            if (DeviceUtil.isXiaomi()) {
                // When DeviceUtil.isXiaomi() is true no dialog is shown. The caller receives the
                // message through onRationale and must prompt itself.
                callback.onRationale(message);
                return;
            }
            // The dialog is not cancelable and has only the positive button, so the only way out
            // is through settings.
            new MaterialAlertDialogBuilder(activity)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("去设置", (dialog, which) -> SoulPermission.getInstance().goApplicationSettings(intent -> {
                        // Checked after returning from settings. With rationale true the dialog
                        // repeats until the permission is granted, so onDenied is never reached.
                        if (isGranted(deniedPermission.permissionName)) {
                            callback.onGranted();
                            return;
                        }
                        if (rationale) {
                            // 再次弹出处理对话框
                            showDeniedDialog(context, deniedPermission, true, callback);
                            return;
                        }
                        callback.onDenied(message);
                    }))
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * 检测某个权限是否获取
     *
     * @param permission String 请求的权限
     */
    public final boolean isGranted(String permission) {
        // Queries the current state on each call, not anything held on the Permission entries.
        return SoulPermission.getInstance().checkSinglePermission(permission).isGranted();
    }


    /**
     * 获取拒绝的权限 提示对话框
     *
     * @param callback         PermissionCallback
     * @param rationale        bool 被拒绝的情况，是否需要跳转到应用详情页面
     * @param deniedPermission Permission[] deniedPermission  拒绝的权限
     */
    public final void showRationaleDialog(boolean rationale, PermissionCallback callback, Permission[] deniedPermission) {
        //获取当前 Activity
        Activity topActivity = SoulPermission.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        // The message lists one permission name per line, duplicates included.
        String[] permissionName = getNames(deniedPermission);
        StringBuilder permissionSb = new StringBuilder();
        for (String name : permissionName) {
            permissionSb.append(name);
            permissionSb.append("\n");
        }

        String message = "正常使用需授予以下权限：\n\n" + permissionSb;
        //小米手机交由调用方提示
        if (DeviceUtil.isXiaomi()) {
            callback.onRationale(message);
            return;
        }
        new MaterialAlertDialogBuilder(topActivity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> SoulPermission.getInstance().goApplicationSettings(intent -> {
                    // Only entries whose isGranted() is false are rechecked. If there are none,
                    // checkAllGranted gets no arguments and returns true.
                    if (checkAllGranted(getDeniedNames(deniedPermission))) {
                        callback.onGranted();
                        return;
                    }
                    // Re-prompts with filterDenied, which keeps only still-missing permissions in
                    // their original order. With rationale true this repeats until all are
                    // granted.
                    if (rationale) {
                        //对仍未授予的权限再次弹出处理对话框
                        showRationaleDialog(true, callback, filterDenied(deniedPermission));
                        return;
                    }
                    callback.onDenied(message);
                }))
                .setCancelable(false)
                .show();
    }


    /**
     * 筛选没有授予的权限
     */
    public final Permission[] filterDenied(Permission[] permissions) {
        // Keeps input order. An empty array returns an empty array.
        List<Permission> filteredDenied = new ArrayList<>(permissions.length);
        for (Permission item : permissions) {
            if (!isGranted(item.permissionName)) {
                filteredDenied.add(item);
            }
        }
        return filteredDenied.toArray(new Permission[0]);
    }


    /**
     * 获取拒绝权限名字数组
     */
    public final String[] getNames(Permission[] deniedPermission) {
        List<String> permissions = new ArrayList<>();
        for (Permission item : deniedPermission) {
            permissions.add(item.getPermissionNameDesc());
        }
        //权限列表名字
        return permissions.toArray(new String[0]);
    }


    /**
     * 获取拒绝权限
     *
     * @param deniedPermission Permission[] deniedPermission
     */
    public final String[] getDeniedNames(Permission[] deniedPermission) {
        // Returns the permissionName field of the entries whose isGranted() is false.
        List<String> permissions = new ArrayList<>(deniedPermission.length);
        for (Permission item : deniedPermission) {
            if (!item.isGranted()) {
                permissions.add(item.permissionName);
            }
        }
        return permissions.toArray(new String[0]);
    }

    /**
     * 检测某些 所有的 权限是否获取
     */
    public final boolean checkAllGranted(String... permissions) {
        // Returns true for no arguments. Every entry is checked, even after one fails.
        boolean back = true;
        Permission[] checked = SoulPermission.getInstance().checkPermissions(permissions);
        for (Permission item : checked) {
            if (!item.isGranted()) {
                back = false;
            }
        }
        return back;
    }

}
