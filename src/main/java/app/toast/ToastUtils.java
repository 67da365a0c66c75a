/*
 * Shows one short toast at a time by cancelling the one kept in the static field before showing a
 * new one through ToastCompat. The application context keeps the static toast from holding an
 * Activity.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

import util.toast.ToastCompat;

public class ToastUtils {
    public static Toast toast;

    public static void show(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        ToastCompat.show(toast);
    }
}
