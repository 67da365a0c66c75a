/*
 * Builds ConfirmDialog instances in two forms and later changes or closes them. The loading form
 * is shown right away, keeps its spinner and title until update() hides the spinner, and turns the
 * title into the coloured result message; its confirm button reports BUTTON_RESULT to the
 * callback. The confirm form is returned unshown, so the caller can attach listeners before
 * showing it. dismiss() closes either form and accepts a dialog in any state.
 */
package lib.common.widget.dialog.loading.factory;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.callback.FragmentCallback;

/**
 * Makes, updates and closes the app's ConfirmDialog: a loading dialog that later shows the
 * request's result, or a confirm dialog.
 */
public class LoadingDialogs {
    /**
     * Only this type makes the spinner visible in either show form; any other value hides it.
     */
    public static final int TYPE_LOADING = 5;
    /**
     * Update types: 1 the request failed, 2 success, 3 the server refused.
     */
    public static final int RESULT_SUCCESS = 2;
    /**
     * What FragmentCallback.onDialogResult gets when the result button is pressed.
     */
    public static final int BUTTON_RESULT = 1;

    /**
     * A loading dialog, shown at once (a later show() changes nothing): a spinner and title until
     * update; its result button goes to callback.
     */
    public static ConfirmDialog show(Context context, int type, String title, boolean cancelable, FragmentCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        // Only the title is set here. The content and both button texts stay null until update()
        // supplies the result button's text.
        dialog.setTexts(title, null, null, null);
        dialog.progressBar.setVisibility(type == TYPE_LOADING ? View.VISIBLE : View.GONE);
        dialog.setCancelable(cancelable);
        // Outside touches never close a loading dialog, so cancelable only decides whether Back
        // does.
        dialog.setCanceledOnTouchOutside(false);
        // The callback is read only when the button is pressed, and the same BUTTON_RESULT is
        // passed whichever type was given.
        dialog.setConfirmListener(d -> callback.onDialogResult(BUTTON_RESULT));
        dialog.show();
        return dialog;
    }

    /**
     * A confirm dialog with title, content and two buttons; the caller sets the listeners
     * (both buttons close it until then) and shows it.
     */
    public static ConfirmDialog show(Context context, int type, String title, String content, String positive, String negative, boolean cancelable) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTexts(title, content, positive, negative);
        dialog.progressBar.setVisibility(type == TYPE_LOADING ? View.VISIBLE : View.GONE);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Turns a loading dialog into its result: the message, coloured by type, and one button.
     */
    public static void update(ConfirmDialog dialog, String message, String button, int type) {
        dialog.progressBar.setVisibility(View.GONE);
        // The message replaces the title and becomes the only text. The button text fills the
        // first button, and the content and second button are cleared.
        dialog.setTexts(message, null, button, null);
        // RESULT_SUCCESS (2) gives dark green. Types 1, 3 and any other value give dark red.
        dialog.titleTv.setTextColor(ContextCompat.getColor(dialog.getContext(),
                type == RESULT_SUCCESS ? android.R.color.holo_green_dark : android.R.color.holo_red_dark));
    }

    public static void dismiss(ConfirmDialog dialog) {
        // The null and isShowing checks let callers close the dialog twice, before it was shown,
        // or when it was never made.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
