/*
 * Adds to a ValueAnimator a listener that runs the given Kotlin callback once the animation ends.
 */
package app.animation.ext;

import android.animation.Animator;
import android.animation.ValueAnimator;

import android.animation.AnimatorListenerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Animator 相关的扩展方法
 *
 */
public final class AnimatorExtKt {
    public static final void setEndAction(ValueAnimator animator, Function0<Unit> onAnimationEnd) {
        // Each call adds one more listener and keeps earlier ones, so two calls run both callbacks
        // when the animation ends.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onAnimationEnd.invoke();
            }
        });
    }

}
