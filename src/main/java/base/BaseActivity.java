/*
 * Base for activities. onCreate runs a fixed series of abstract init hooks: params, views,
 * listeners, data, status bar, then extras. On a touch down it hides the keyboard and clears focus
 * when a chosen EditText has focus and the touch lands outside both the exempt views and the
 * chosen fields. Back on the splash screen is swallowed, and a matching top activity needs a
 * second back press within 2000 ms to finish all activities. Each resume and pause reports the
 * page to analytics and to the push helper. One field holds the most recent loading dialog, so
 * update and dismiss act on that dialog.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.lalala.lalala.R;

import analytics.helper.JAnalyticsHelper;
import lib.common.base.CommonActivity;
import push.helper.PushHelper;
import lib.common.util.activity.ActivityNavigator;
import keyboard.KeyboardUtil;
import app.toast.ToastUtils;
import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;

public abstract class BaseActivity extends CommonActivity {
    /**
     * Static, so one timestamp is shared by every activity that extends this class.
     */
    public static long lastBackPressTime;
    /**
     * Replaced by each showLoadingDialog call; an earlier dialog is no longer reachable through
     * this field.
     */
    public ConfirmDialog loadingDialog;

    public ConfirmDialog showLoadingDialog(Context context, int type, String title, boolean cancelable, FragmentCallback callback) {
        loadingDialog = LoadingDialogs.show(context, type, title, cancelable, callback);
        return loadingDialog;
    }

    /**
     * 点击软键盘以外的区域，隐藏软键盘并清除当前焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. Every path, including the one that hides the keyboard,
        // still passes the event to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View[] touchViews = getTouchViews();
            // A touch inside an exempt view, such as a send button, keeps the keyboard open.
            if (isTouchInViews(touchViews, event)) {
                return super.dispatchTouchEvent(event);
            }

            int[] touchViewIds = getTouchViewIds();
            // With no EditText ids given, the keyboard logic is skipped.
            if (touchViewIds == null || touchViewIds.length == 0) {
                return super.dispatchTouchEvent(event);
            }

            View view = getCurrentFocus();
            // The keyboard is hidden only when the focused view is an EditText whose id is listed.
            // A touch on any listed field keeps it open, so the user can switch between fields.
            if (isEditTextWithId(view, touchViewIds)) {
                if (isTouchInViewIds(touchViewIds, event)) {
                    return super.dispatchTouchEvent(event);
                }
                // 隐藏键盘
                KeyboardUtil.hideActivityKeyboard(this);
                clearFocusById(view, touchViewIds);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断view是不是是EditText，并且是想要隐藏键盘的EditText
     *
     * @param ids 页面中需要处理的EditText的id
     */
    public boolean isEditTextWithId(View v, int... ids) {
        // Returns false for null or non-EditText views and for an empty id list.
        if (v instanceof EditText) {
            for (int id : ids) {
                if (v.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    public void clearFocusById(View view, int... ids) {
        // Stops at the first matching id, because a view has only one id.
        if (view == null || ids == null || ids.length <= 0) {
            return;
        }

        for (int id : ids) {
            if (view.getId() == id) {
                view.clearFocus();
                return;
            }
        }
    }

    public View[] getTouchViews() {
        // Returns null by default, so no views are exempt; subclasses override this to exempt
        // views.
        return null;
    }

    public int[] getTouchViewIds() {
        // Returns null by default, which turns off the hide-keyboard behaviour until a subclass
        // overrides it.
        return null;
    }

    public boolean isTouchInViews(View[] views, MotionEvent event) {
        if (views == null || views.length == 0) {
            return false;
        }
        // The array is reused for each view. Strict inequalities put edge touches outside: a view
        // at left 100 with width 200 contains x 150 but not x 100 or x 300.
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            if (event.getX() > left && event.getX() < left + view.getWidth()
                    && event.getY() > top && event.getY() < top + view.getHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects a non-null array; dispatchTouchEvent checks for that first. Ids with no view in this
     * layout are skipped.
     */
    public boolean isTouchInViewIds(int[] ids, MotionEvent event) {
        int[] location = new int[2];
        for (int id : ids) {
            View view = findViewById(id);
            if (view == null) {
                continue;
            }
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            if (event.getX() > left && event.getX() < left + view.getWidth()
                    && event.getY() > top && event.getY() < top + view.getHeight()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Params run first so the saved state is read before views are built. Data loads only
        // after listeners are attached.
        initParams(savedInstanceState);
        initViews();
        initListeners();
        initData();
        initStatusBar();
        initAdditional();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on the splash screen is always consumed. For ".UnknownActivity", a first press
            // at 10000 ms shows the hint and stores 10000; a second press at 11500 ms is 1500 ms
            // later, so every activity is finished and the event then goes to super.
            switch (ActivityNavigator.getTopActivityName(this)) {
                case "module.splash.SplashActivity":
                    return true;
                case ".UnknownActivity":
                    long currentTimeMills = System.currentTimeMillis();
                    if (currentTimeMills - lastBackPressTime > 2000) {
                        ToastUtils.show(this, getString(R.string.exitAppHint));
                        lastBackPressTime = currentTimeMills;
                        return true;
                    }

                    ActivityNavigator.finishAll();
                    break;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        PushHelper.onPause(this);
        // Pages are keyed by canonical class name, so onPageEnd here matches the onPageStart key
        // in onResume.
        JAnalyticsHelper.onPageEnd(this, getClass().getCanonicalName());
    }

    @Override
    public void onResume() {
        super.onResume();

        PushHelper.onResume(this);
        // The push permission request runs on every resume, not just once.
        PushHelper.requestPermission(this);
        JAnalyticsHelper.onPageStart(this, getClass().getCanonicalName());
    }

    public void dismissLoadingDialog() {
        LoadingDialogs.dismiss(loadingDialog);
    }

    public ConfirmDialog showLoadingDialog(Context context, int type, String title, String content, String positive, String negative, boolean cancelable) {
        loadingDialog = LoadingDialogs.show(context, type, title, content, positive, negative, cancelable);
        return loadingDialog;
    }

    public void updateLoadingDialog(String message, String button, int type) {
        LoadingDialogs.update(loadingDialog, message, button, type);
    }

    public abstract void initAdditional();

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initParams(Bundle savedInstanceState);

    public abstract void initStatusBar();

    public abstract void initViews();
}
