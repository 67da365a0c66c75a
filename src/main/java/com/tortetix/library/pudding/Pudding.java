/*
 * A static factory creates the banner view and lets the caller's function fill it in; show then
 * puts it into the activity's decor view, at the top. The class tag marks the banner in the
 * window, so showing a new one first removes the one already there. Tapping it, or the delayed
 * post, removes it again.
 */
package com.tortetix.library.pudding;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Banner dropped over the top of the current activity, showing a title and a text. It goes away
 * by itself after DURATION_MS or when tapped; a new one replaces the one showing.
 */
public class Pudding {

    /**
     * Time in milliseconds before a shown banner removes itself.
     */
    public static final long DURATION_MS = 3000L;

    private final Activity activity;
    private final Choco choco;

    private Pudding(Activity activity) {
        this.activity = activity;
        this.choco = new Choco(activity);
    }

    /**
     * Builds a banner for the activity; config fills its title and text.
     */
    public static Pudding create(Activity activity, Function1<Choco, Unit> config) {
        Pudding pudding = new Pudding(activity);
        // The function's result is ignored; only the changes it makes to the Choco count.
        config.invoke(pudding.choco);
        return pudding;
    }

    /**
     * Adds the banner to the activity's window, above its content.
     */
    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The class object is the tag, so any banner shown earlier in this window is found,
        // whichever Pudding made it.
        View previous = decor.findViewWithTag(Pudding.class);
        if (previous != null) {
            decor.removeView(previous);
        }
        choco.setTag(Pudding.class);
        choco.setOnClickListener(v -> dismiss());
        // The decor view is a FrameLayout, so these params with TOP gravity pin the banner to the
        // top, full width.
        decor.addView(choco, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The delayed removal stays pending even after a tap has already removed the banner;
        // dismiss then does nothing.
        choco.postDelayed(this::dismiss, DURATION_MS);
    }

    private void dismiss() {
        // A second call finds no parent and returns, so tapping and the timer can both call it.
        ViewGroup parent = (ViewGroup) choco.getParent();
        if (parent != null) {
            parent.removeView(choco);
        }
    }
}
