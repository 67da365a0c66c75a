package lib.shared.widget.toolbar.helper;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Sets how a child of an AppBarLayout (a toolbar or a collapsing toolbar) scrolls with the list.
 */
public class ToolbarCollapseHelper {

    /**
     * @param flags AppBarLayout.LayoutParams scroll flags, e.g. 0 (fixed), 21 (scroll, enterAlways,
     *              snap) or 3 (scroll, exitUntilCollapsed)
     */
    public static void setScrollFlags(View child, int flags) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Scroll flags only exist for direct children of an AppBarLayout.
        if (params instanceof AppBarLayout.LayoutParams) {
            ((AppBarLayout.LayoutParams) params).setScrollFlags(flags);
            child.setLayoutParams(params);
        }
    }
}
