/*
 * Concrete dialog that leaves binding to a DialogViewBinder instead of a subclass.
 */
package lib.common.widget.dialog.layout;

/**
 * The custom-layout dialog: newInstance() makes one, setViewBinder sets what binds its views.
 */
public class LayoutDialog extends BaseLayoutDialog {
    public DialogViewBinder listener;

    public static LayoutDialog newInstance() {
        return new LayoutDialog();
    }

    public void setViewBinder(DialogViewBinder listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(DialogViewHolder holder, BaseLayoutDialog dialog) {
        // The binder must be set before the view is created, because it is called without a null
        // check.
        listener.bindView(holder, dialog);
    }
}
