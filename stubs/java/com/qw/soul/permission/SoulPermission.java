// Stand-in for SoulPermission (com.qw.soul.permission): checks through ContextCompat, requests through the top activity.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;
import com.qw.soul.permission.request.PermissionSupportFragment;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();

    private static Application application;
    /** Live activities, the most recently resumed last. */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    /** Records the application and from then on follows its activities. */
    public static void init(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        ACTIVITIES.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.remove(activity);
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ACTIVITIES.remove(activity);
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    /** The activity in front, or null when there is none. */
    public Activity getTopActivity() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITIES.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    private Context context() {
        if (application != null) {
            return application;
        }
        // Without init this throws, unlike SoulPermission, which initializes itself when the app
        // starts.
        throw new IllegalStateException("SoulPermission is not initialised: call init(Application) first");
    }

    public Permission checkSinglePermission(String permission) {
        boolean granted = ContextCompat.checkSelfPermission(context(), permission)
                == PackageManager.PERMISSION_GRANTED;
        Activity top = getTopActivity();
        boolean rationale = !granted && top != null
                && ActivityCompat.shouldShowRequestPermissionRationale(top, permission);
        return new Permission(permission,
                granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED, rationale);
    }

    public Permission[] checkPermissions(String... permissions) {
        Permission[] result = new Permission[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            result[i] = checkSinglePermission(permissions[i]);
        }
        return result;
    }

    public void checkAndRequestPermission(String permission, CheckRequestPermissionListener listener) {
        checkAndRequestPermissions(Permissions.build(permission), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                listener.onPermissionOk(allPermissions[0]);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                listener.onPermissionDenied(refusedPermissions[0]);
            }
        });
    }

    /** Granted ones pass at once; the others are asked of the user on the top activity. */
    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        Permission[] checked = checkPermissions(names);
        List<String> missing = new ArrayList<>();
        for (Permission permission : checked) {
            if (!permission.isGranted()) {
                missing.add(permission.permissionName);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(checked);
            return;
        }
        PermissionSupportFragment fragment = fragment();
        if (fragment == null) {
            listener.onPermissionDenied(refused(checked));
            return;
        }
        fragment.request(missing.toArray(new String[0]), () -> {
            Permission[] now = checkPermissions(names);
            Permission[] refused = refused(now);
            if (refused.length == 0) {
                listener.onAllPermissionOk(now);
            } else {
                listener.onPermissionDenied(refused);
            }
        });
    }

    /** Opens the app's page in the system settings; the callback runs on return. */
    public void goApplicationSettings(GoAppDetailCallBack callBack) {
        PermissionSupportFragment fragment = fragment();
        if (fragment != null) {
            fragment.goAppDetail(callBack);
        }
    }

    private static Permission[] refused(Permission[] permissions) {
        List<Permission> refused = new ArrayList<>();
        for (Permission permission : permissions) {
            if (!permission.isGranted()) {
                refused.add(permission);
            }
        }
        return refused.toArray(new Permission[0]);
    }

    private PermissionSupportFragment fragment() {
        Activity top = getTopActivity();
        // Only a FragmentActivity can host the request here, so any other top activity makes
        // checkAndRequestPermissions report the missing permissions as refused without asking, and
        // makes goApplicationSettings do nothing; SoulPermission handles plain activities as well.
        if (!(top instanceof FragmentActivity)) {
            return null;
        }
        return PermissionSupportFragment.attach((FragmentActivity) top);
    }
}
