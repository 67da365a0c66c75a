/*
 * Builds a PopupWindow from a layout resource through chained setters, then measures its content
 * to position it beside an anchor view. build() inflates the content and creates the window.
 * findViewById, showAtAnchorView and dismiss all rely on those, so they must come after build().
 * The dismiss listener is read only when the window closes, so it can be set before or after
 * build().
 */
package lib.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup window builder: create() makes it, setContext, setWidth, setLayoutId, setAnimationStyle and
 * setFocusAndOutsideEnable configure it, build() builds it. Then findViewById(id) finds a view in it,
 * showAtAnchorView(anchor, yGravity, xGravity, x, y) shows it next to the anchor, dismiss() dismisses it and
 * the setOnDismissListener listener is told when it goes.
 */
public class PopupWindowBuilder {

    private Context context;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int layoutId;
    /**
     * -1 means no animation style is set, and the window keeps its default.
     */
    private int animationStyle = -1;
    private boolean focusAndOutsideEnable = true;
    /**
     * Both this and contentView stay null until build().
     */
    private PopupWindow popupWindow;
    private View contentView;
    private PopupWindow.OnDismissListener dismissListener;

    public static PopupWindowBuilder create() {
        return new PopupWindowBuilder();
    }

    public PopupWindowBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public PopupWindowBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public PopupWindowBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public PopupWindowBuilder setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /**
     * true: the popup takes focus and a touch outside it dismisses it.
     */
    public PopupWindowBuilder setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    /**
     * Inflates the layout and creates the window.
     */
    public PopupWindowBuilder build() {
        // Inflating without a parent drops the layout's own root size. The window's width comes
        // from width instead, and its height always wraps the content.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // One flag drives both settings, so a popup that takes focus is always also dismissed by
        // an outside touch.
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        // A background is what lets outside touches and Back dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // dismissListener is read at dismiss time, so a listener set after build() is still told.
        popupWindow.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // The cast is unchecked, so the caller's expected type must match the view found, or the
        // assignment fails with ClassCastException.
        return (T) contentView.findViewById(id);
    }

    public PopupWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Shows the popup beside anchor, moved by x and y pixels. yGravity: 0 centre, 1 above,
     * 2 below, 3 top edges aligned, 4 bottom edges aligned. xGravity: 0 centre, 1 left of,
     * 2 right of, 3 left edges aligned, 4 right edges aligned.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        // A MATCH_PARENT popup is measured exactly at the root view's width. Other widths are
        // measured unconstrained at their natural size, and the height is always measured
        // unconstrained. The measured sizes drive the offsets below.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(width == ViewGroup.LayoutParams.MATCH_PARENT
                        ? anchor.getRootView().getWidth() : 0,
                width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        int yOffset;
        // showAsDropDown places the popup's top-left at the anchor's bottom-left, and the offsets
        // move it from there. For an anchor of 100x40 and a popup of 60x80, centre gives y -60 and
        // x 20, which puts the popup's centre on the anchor's centre. Above gives y -120, just
        // touching the anchor's top.
        switch (yGravity) {
            case 1:
                yOffset = -(anchorHeight + popupHeight);
                break;
            case 2:
                yOffset = 0;
                break;
            case 3:
                yOffset = -anchorHeight;
                break;
            case 4:
                yOffset = -popupHeight;
                break;
            default:
                // Any value other than 1 to 4 centres the popup, and the same holds for xGravity.
                yOffset = -(anchorHeight + popupHeight) / 2;
                break;
        }
        int xOffset;
        switch (xGravity) {
            case 1:
                xOffset = -popupWidth;
                break;
            case 2:
                xOffset = anchorWidth;
                break;
            case 3:
                xOffset = 0;
                break;
            case 4:
                xOffset = anchorWidth - popupWidth;
                break;
            default:
                xOffset = (anchorWidth - popupWidth) / 2;
                break;
        }
        // The caller's x and y are added after the gravity offsets.
        popupWindow.showAsDropDown(anchor, xOffset + x, yOffset + y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
