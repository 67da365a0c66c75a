/*
 * Colours the status bar through the activity's window.
 */
package lib.common.util.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers.
 */
public class StatusBarUtils {

    /**
     * Paints the activity's status bar in the given colour.
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag set because
        // setStatusBarColor has no visible effect without both.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
