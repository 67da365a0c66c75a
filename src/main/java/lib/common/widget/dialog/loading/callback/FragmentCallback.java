package lib.common.widget.dialog.loading.callback;

/**
 * Told when the button of a loading dialog's result is pressed.
 */
public interface FragmentCallback {
    /**
     * @param which 1: the result button (LoadingDialogs.BUTTON_RESULT)
     */
    void onDialogResult(int which);
}
