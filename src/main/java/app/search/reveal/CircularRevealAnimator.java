/*
 * Shows or hides a target view with a circular reveal centred on the middle of another view, and
 * reports the final state to an optional VisibilityListener. On API 21 and later the radius runs
 * between zero and the distance from that centre to the target's farthest corner, over 200 ms. On
 * older devices the visibility changes at once and the listener is called straight away.
 */
package app.search.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;

/**
 * 搜索布局的显示动画
 *
 */
@SuppressWarnings("WeakerAccess")
public class CircularRevealAnimator {
    /**
     * Optional: every call site checks it for null. Because it is read when the animation ends, a
     * listener set during the animation is the one called.
     */
    public VisibilityListener listener;

    /**
     * 显示view的动画
     *
     * @param from 从哪个view显示
     * @param target 显示到哪个view
     *
     * @code <code>show(view, view)</code>
     */
    public void show(final View from, final View target) {
        animateReveal(true, from, target);
    }

    /**
     * 隐藏view的动画
     *
     * @param from 从哪个view隐藏
     * @param target 隐藏到哪个view
     *
     * @code <code>hide(view, view)</code>
     */
    public void hide(final View from, final View target) {
        animateReveal(false, from, target);
    }

    public final void animateReveal(boolean show, final View from, final View target) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int location[] = new int[2];
            from.getLocationInWindow(location);
            // cx and cy are the centre of from in window coordinates. They are compared with the
            // target's window position below.
            final int cx = location[0] + from.getWidth() / 2;
            final int cy = location[1] + from.getHeight() / 2;

            location = new int[2];
            target.getLocationInWindow(location);
            int tcx, tcy;
            // Picks the horizontal distance from cx to the target edge farther away. For a target
            // at left 0 with width 400 and cx 100, 100 < 200, so tcx = 400 - 100 = 300.
            if (cx < location[0] + target.getWidth() / 2) {
                tcx = location[0] + target.getWidth() - cx;
            } else {
                tcx = cx - location[0];
            }

            // Does the same vertically. For a target at top 0 with height 800 and cy 400, 400 is
            // not below 400, so tcy = 400 - 0 = 400.
            if (cy < location[1] + target.getHeight() / 2) {
                tcy = location[1] + target.getHeight() - cy;
            } else {
                tcy = cy - location[1];
            }

            // With tcx 300 and tcy 400 the radius is 500, which reaches the target's farthest
            // corner from the centre point.
            final double distance = Math.sqrt((tcx * tcx) + (tcy * tcy));
            // Showing grows the circle from 0 to that distance, and hiding shrinks it back to 0.
            final float startRadius = show ? 0 : (float) distance;
            final float endRadius = show ? (float) distance : 0;

            // The reveal takes its centre relative to target.
            final Animator anim = ViewAnimationUtils.createCircularReveal(target, cx - location[0], cy - location[1], startRadius, endRadius);
            // The target is made visible even when hiding, so the shrinking circle can be drawn.
            // GONE is set only when the hide animation ends.
            target.setVisibility(View.VISIBLE);
            anim.setDuration(200);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The final visibility and the listener callback wait for the animation end.
                    // Animator also calls onAnimationEnd after a cancel, so a cancelled animation
                    // still ends in this state.
                    if (show) {
                        target.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            listener.onShow();
                        }
                    } else {
                        target.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.onHide();
                        }
                    }
                }
            });
            anim.start();
        } else {
            // just show or hide the view
            if (show) {
                target.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onShow();
                }
            } else {
                target.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onHide();
                }
            }
        }
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public interface VisibilityListener {
        void onShow();

        void onHide();
    }
}
