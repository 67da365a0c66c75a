/*
 * Starts one-off property animations on a view: a scale-in from zero to full size, a width change
 * applied through the view's layout params, and a rotation between two angles. Each method builds
 * and starts its animator at once and keeps no reference to it, so a running animation cannot be
 * cancelled from here.
 */
package animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;

/**
 * @Description: 动画helper工具类
 */
public class AnimationHelper {

    /**
     * 图标放大动画
     *
     * @param view     需要执行放大动画的控件
     * @param duration 动画时长
     */
    public static void scaleIn(View view, long duration) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes play together under one duration, so the scale stays uniform on every frame.
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public static void animateWidth(View view, int from, int to, long duration, int type) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Each frame writes the new width into the same LayoutParams object, which is fetched once
        // before the animation starts, and then reapplies it.
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            params.width = animatedValue;
            view.setLayoutParams(params);
            // 确保布局更新
            view.requestLayout();
        });
        // Type 1 accelerates with factor 2 and type 2 bounces at the end; any other value keeps
        // the animator's default interpolator.
        switch (type) {
            case 1:
                animator.setInterpolator(new AccelerateInterpolator(2.0f));
                break;
            case 2:
                animator.setInterpolator(new BounceInterpolator());
                break;
        }
        animator.setDuration(duration);
        animator.start();
    }

    public static void animateRotation(View view, int duration, Float fromDegrees, Float toDegrees) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", fromDegrees, toDegrees);
        animator.setDuration(duration);  // 设置动画时长
        animator.start();
    }
}
