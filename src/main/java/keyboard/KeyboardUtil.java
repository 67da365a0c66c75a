/*
 * Shows and hides the soft keyboard through InputMethodManager. hideKeyboard uses the given
 * EditText's window token, and hideActivityKeyboard uses the view that currently has focus in the
 * activity. showKeyboard first makes the EditText focusable and focused, then asks the input
 * method to show.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * @Description: Android 软键盘显示与隐藏
 */
public class KeyboardUtil {


    /**
     * 隐藏软键盘
     *
     * @param context     Context
     * @param editText    EditText
     */
    public static void hideKeyboard(Context context,EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     *
     * @param context  Context
     * @param editText EditText
     */
    public static void showKeyboard(Context context,EditText editText) {
        // The view must be focusable, also in touch mode, and hold focus before showSoftInput can
        // show the keyboard for it.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        }
    }



    /**
     * 隐藏软键盘
     *
     * @param activity Activity
     */
    public static void hideActivityKeyboard(Activity activity) {
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        Activity mActivity = weakReference.get();
        // With no focused view there is no window token to pass, so nothing is done.
        if (mActivity != null && mActivity.getCurrentFocus() != null) {
            // requireNonNull throws NullPointerException with this message if the service is
            // unavailable.
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(mActivity.getSystemService(Context.INPUT_METHOD_SERVICE), "must not be null");
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
