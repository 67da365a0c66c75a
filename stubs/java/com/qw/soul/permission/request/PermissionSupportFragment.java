// Stand-in for SoulPermission (com.qw.soul.permission): a view-less fragment that receives permission and settings results.
package com.qw.soul.permission.request;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.qw.soul.permission.callbcak.GoAppDetailCallBack;

public class PermissionSupportFragment extends Fragment {

    private static final String TAG = "soul_permission_fragment";
    private static final int REQUEST_PERMISSIONS = 0x511;
    private static final int REQUEST_SETTINGS = 0x512;

    private Runnable onPermissionsResult;
    private GoAppDetailCallBack onBackFromSettings;

    public static PermissionSupportFragment attach(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(TAG);
        if (existing instanceof PermissionSupportFragment) {
            return (PermissionSupportFragment) existing;
        }
        PermissionSupportFragment fragment = new PermissionSupportFragment();
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    /** Asks the user; the callback runs when the answer comes back. */
    @SuppressWarnings("deprecation")
    public void request(String[] permissions, Runnable callback) {
        onPermissionsResult = callback;
        requestPermissions(permissions, REQUEST_PERMISSIONS);
    }

    @SuppressWarnings("deprecation")
    public void goAppDetail(GoAppDetailCallBack callBack) {
        onBackFromSettings = callBack;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().getPackageName(), null));
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS && onPermissionsResult != null) {
            Runnable callback = onPermissionsResult;
            onPermissionsResult = null;
            // The caller checks the state again, which also covers an interrupted request.
            callback.run();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS && onBackFromSettings != null) {
            GoAppDetailCallBack callBack = onBackFromSettings;
            onBackFromSettings = null;
            callBack.onBackFromAppDetail(data);
        }
    }
}
