/*
 * Wraps ObjectAnimator property animations into the steps of the login transition. Every step goes
 * through start, which applies DURATION_MS and passes the end of the animation to the caller's
 * listener. The helper keeps no state between calls, so the caller chains steps by starting the
 * next one from the previous step's listener. Visibility is set up front where a view must be seen
 * during its step, while fades leave views at alpha 0 without hiding them.
 */
package lib.common.animation.login.transition.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

/**
 * The steps of the login transition: a view spreads over the screen, the waiting text fades out,
 * a line sweeps across, then the texts swap on success or the spread shrinks back on failure.
 * Each step reports its end to the listener.
 */
public class AnimationHelper {

    public static final long DURATION_MS = 500L;

    /**
     * Shows v and scales it from its size up to scale times it.
     */
    public static void spread(View v, float scale, AnimationListener listener) {
        // Alpha is reset because shrinkAndFadeOut leaves the view at 0, so a retry after a failure
        // shows it again.
        v.setVisibility(View.VISIBLE);
        v.setAlpha(1f);
        AnimatorSet set = new AnimatorSet();
        // The view scales about its pivot, which is its centre unless set; for example, scale 10
        // grows a 40 px view to 400 px.
        set.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_X, 1f, scale),
                ObjectAnimator.ofFloat(v, View.SCALE_Y, 1f, scale));
        start(set, listener);
    }

    /**
     * Shows the line v and sweeps it in from its left edge.
     */
    public static void play(View v, AnimationListener listener) {
        v.setVisibility(View.VISIBLE);
        // With the pivot at the left edge, SCALE_X grows the line rightwards from that edge
        // instead of from its middle.
        v.setPivotX(0f);
        start(ObjectAnimator.ofFloat(v, View.SCALE_X, 0f, 1f), listener);
    }

    /**
     * Shrinks the spread view v back to its size while fading it out.
     */
    public static void shrinkAndFadeOut(View v, AnimationListener listener) {
        AnimatorSet set = new AnimatorSet();
        // Starts from the current scale, so it also works partway through a spread; the end values
        // leave the view at its own size and invisible.
        set.playTogether(ObjectAnimator.ofFloat(v, View.SCALE_X, v.getScaleX(), 1f),
                ObjectAnimator.ofFloat(v, View.SCALE_Y, v.getScaleY(), 1f),
                ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 0f));
        start(set, listener);
    }

    /**
     * Shows the text v, then fades it out while it slides left.
     */
    public static void fadeOut(TextView v, AnimationListener listener) {
        v.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(v, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(v, View.TRANSLATION_X, 0f, -v.getWidth() / 2f));
        start(set, listener);
    }

    /**
     * Slides and fades the text in from the right while the text out leaves to the left.
     */
    public static void swap(TextView in, TextView out, AnimationListener listener) {
        in.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(in, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(in, View.TRANSLATION_X, in.getWidth() / 2f, 0f),
                ObjectAnimator.ofFloat(out, View.ALPHA, out.getAlpha(), 0f),
                ObjectAnimator.ofFloat(out, View.TRANSLATION_X, out.getTranslationX(), -out.getWidth() / 2f));
        start(set, listener);
    }

    private static void start(Animator animator, AnimationListener listener) {
        animator.setDuration(DURATION_MS);
        // onAnimationEnd also fires after a cancel, so a cancelled step still reports to the
        // listener.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(animation);
            }
        });
        animator.start();
    }

    public interface AnimationListener {
        void onAnimationEnd(Animator animator);
    }
}
