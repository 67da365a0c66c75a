/*
 * Fetches the WindowManager once through the application context and keeps it in a static field,
 * then reads the default display's metrics to give the screen width in pixels.
 */
package app.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class WindowUtils {
    public static WindowManager windowManager;

    public static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            // The application context is used so that the cached manager does not hold on to the
            // Activity that happened to call first.
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager(context).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
