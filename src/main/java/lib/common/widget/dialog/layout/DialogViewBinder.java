/*
 * The callback LayoutDialog hands the inflated layout and itself to, so views can be bound without
 * writing a subclass.
 */
package lib.common.widget.dialog.layout;

/**
 * Binds the views of a LayoutDialog once its layout is inflated.
 */
public interface DialogViewBinder {
    void bindView(DialogViewHolder holder, BaseLayoutDialog dialog);
}
