/*
 * Builds Material Snackbars from string resource ids and chooses LENGTH_LONG or LENGTH_SHORT from
 * a flag.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {
    public static Snackbar make(View view, int id, boolean longDuration) {
        return Snackbar.make(view, id, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
    }

    public static Snackbar makeWithAction(View view, int id, boolean longDuration,
                                          int actionId, SnackbarAction action) {
        Snackbar snackbar = make(view, id, longDuration);
        // The callback gets both the clicked view and this snackbar, so the handler can act on the
        // snackbar that showed the action.
        snackbar.setAction(actionId, v -> action.onAction(v, snackbar));
        return snackbar;
    }

    public interface SnackbarAction {
        void onAction(View view, Snackbar snackbar);
    }
}
