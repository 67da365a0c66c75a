/*
 * Shows a one-time hint overlay on an activity's decor view, positioned from the target's place in
 * the window. A private SharedPreferences file records each guide id once the user dismisses it.
 * Later calls with that id return at once. The overlay's tag lets a second call made before
 * dismissal find the overlay already present.
 */
package lib.core.widget.guide.intro.kit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortetix.library.guide.materialintroview.shape.Focus;
import com.tortetix.library.guide.materialintroview.shape.FocusGravity;
import com.tortetix.library.guide.materialintroview.shape.ShapeType;

import lib.core.widget.guide.intro.listener.GuideListener;

/**
 * One-time guide: an overlay in the mask colour over the activity, with a white hint text below
 * the target view. Each guide id is shown once per installation.
 */
public class MaterialShowcaseViewUtils {

    /**
     * Keys are guide ids, and true means that guide has been dismissed.
     */
    private static final String PREFERENCES = "material_intro_preferences";

    /**
     * Shows the guide for id unless it was dismissed before. Tapping the overlay dismisses it,
     * records id and calls listener.onGuideClicked(id); with performClick the target is then
     * clicked too. With dismissOnTouch false only a tap on the hint text dismisses it. The focus
     * settings name the highlight of the target, which this plain overlay does not draw.
     */
    public static void shapeSequence(Activity activity, View target, String id, String title, int maskColor,
                                     FocusGravity focusGravity, Focus focus, ShapeType shapeType,
                                     boolean performClick, boolean dismissOnTouch, GuideListener listener) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Guides never dismissed, including ones closed only by leaving the activity, read false
        // and are shown again.
        if (preferences.getBoolean(id, false)) {
            return;
        }
        // Posted so the target has been laid out and its position is known.
        target.post(() -> {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // The id is recorded only on dismissal, so this tag lookup is what keeps two calls
            // made before then from adding two overlays.
            if (activity.isFinishing() || decor.findViewWithTag(id) != null) {
                return;
            }
            FrameLayout overlay = new FrameLayout(activity);
            overlay.setTag(id);
            // The mask colour is halved towards black, so the white text stays readable, and made
            // translucent, so the screen stays visible beneath it.
            overlay.setBackgroundColor(Color.argb(0xCC, Color.red(maskColor) / 2, Color.green(maskColor) / 2,
                    Color.blue(maskColor) / 2));
            // The overlay is clickable even without a listener, so it takes touches away from the
            // views beneath it when dismissOnTouch is false.
            overlay.setClickable(true);

            TextView hint = new TextView(activity);
            hint.setText(title);
            hint.setTextColor(Color.WHITE);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int[] location = new int[2];
            // The location is in window coordinates, which match the decor view that holds the
            // overlay.
            target.getLocationInWindow(location);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            // For example, a target with its top at 300 and a height of 80 gives a top margin of
            // 300 + 80 + 40 = 420, half the target's height below its bottom.
            params.topMargin = location[1] + target.getHeight() + target.getHeight() / 2;
            overlay.addView(hint, params);

            View.OnClickListener dismiss = v -> {
                // The overlay is removed first, so the target is already uncovered when it is
                // clicked below.
                decor.removeView(overlay);
                // apply() writes in the background, but the in-memory value is updated at once, so
                // a new call right after reads true.
                preferences.edit().putBoolean(id, true).apply();
                if (listener != null) {
                    listener.onGuideClicked(id);
                }
                if (performClick) {
                    target.performClick();
                }
            };
            hint.setOnClickListener(dismiss);
            if (dismissOnTouch) {
                overlay.setOnClickListener(dismiss);
            }
            // Added last, the overlay lies above every other child of the decor view and covers
            // the whole window.
            decor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }
}
