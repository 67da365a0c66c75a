/*
 * Changes a view's visibility only when its current state allows the change.
 */
package visibility;

import android.view.View;

/**
 * @Description: 控件可见性工具类
 */
public class VisibilityHelper {

    /**
     * 显示控件
     */
    public static void show(final View view) {
        int visibility = view.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏控件
     */
    public static void hide(final View view, int visibility) {
        // A view that is already GONE or INVISIBLE keeps its state, so GONE never becomes
        // INVISIBLE here.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(visibility);
        }
    }

}
