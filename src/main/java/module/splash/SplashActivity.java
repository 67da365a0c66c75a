/*
 * Splash screen that requests storage, coarse location and phone state permissions and then routes
 * the user to the next screen. initParams sets the layout, initListeners creates the
 * PermissionHelper, and initStatusBar starts the permission request with it, so it relies on
 * initListeners having run first. When permissions are granted, navigateNext checks the local
 * database for a stored user and opens either login or main. On a rationale it shows a toast and
 * closes instead.
 */
package module.splash;

import android.Manifest;
import android.os.Bundle;

import base.BaseActivity;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import lib.toolkit.util.launch.ActivityLauncher;
import permission.PermissionHelper;
import app.toast.ToastUtils;

import module.login.LoginActivity;
import module.login.database.UserDataBaseTable;

import org.litepal.LitePal;

public class SplashActivity extends BaseActivity {

    public PermissionHelper permissionHelper;

    @Override
    public void initParams(Bundle parms) {
        // Drops the window background so only the inflated layout draws the screen.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

        permissionHelper = new PermissionHelper();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAdditional() {

    }


    @Override
    public void initStatusBar() {

        // Passes true and the three permissions listed below; the callback decides between moving
        // on and closing.
        permissionHelper.requestPermissions(permissionHelper,
                true,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        navigateNext();
                    }

                    @Override
                    public void onDenied(String permission) {
                    }

                    @Override
                    public void onRationale(String permission) {
                        // Uses the permission name itself as the toast text, then finishes without
                        // opening any other screen.
                        ToastUtils.show(getApplicationContext(), permission);
                        finish();
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        );
    }


    // Opens the login screen when no user is stored yet, otherwise the main screen.
    public final void navigateNext() {


        // Only checks whether any user row exists; the row's contents are not read.
        UserDataBaseTable table = LitePal.findFirst(UserDataBaseTable.class);
        if (table == null) {
            ActivityLauncher.start(this, LoginActivity.class);
        } else {

            ActivityLauncher.start(this, MainActivity.class);
        }

        // Runs after either launch, so the splash does not stay on the back stack.
        finish();
    }


}
