package util.toast;

import android.view.WindowManager;
import android.widget.Toast;

/**
 * Shows a toast; a window token that is already gone (the screen was closed) loses the toast
 * instead of crashing the app.
 */
public class ToastCompat {

    public static void show(Toast toast) {
        try {
            toast.show();
        } catch (WindowManager.BadTokenException ignored) {
            // The window the toast belonged to has gone.
        }
    }
}
