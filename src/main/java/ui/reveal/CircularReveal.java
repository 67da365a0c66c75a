/*
 * Plays a full-window circular reveal from the center of a view. The Builder records that center
 * when it is built. start() lays an ImageView over the decor view and grows it to cover the
 * window. It then calls the EndCallback, waits 1000 ms, shrinks it back, and removes the overlay.
 * Public static fields hold app-wide defaults for color, duration and listeners, and a null field
 * means unset. Below API 21 the callback fires at once and nothing is drawn.
 */
package ui.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

public class CircularReveal {

    /**
     * 收起动画在未设置监听器时使用的备选监听器。
     *
     * @return 监听器
     */
    public static StartListener getFallbackListener() {
        return fallbackListener;
    }

    /**
     * 由应用程序统一配置的默认监听器。
     *
     * @return 监听器
     */
    public static StartListener getDefaultListener() {
        return defaultListener;
    }

    /**
     * 默认颜色。
     *
     * @return 颜色
     */
    public static int getDefaultColor() {
        return resolveDefaultColor();
    }

    /**
     * 默认动画时长。
     *
     * @return 毫秒
     */
    public static long getDefaultDuration() {
        return resolveDefaultDuration();
    }

    /**
     * 由应用程序统一配置默认颜色。
     *
     * @return 颜色
     */
    public static int resolveDefaultColor() {
        // The value goes to setImageResource, so it must be a resource id, not a packed ARGB
        // color. White is used when none is set.
        return defaultColor != null ? defaultColor : android.R.color.white;
    }

    /**
     * 由应用程序统一配置默认时长。
     *
     * @return 毫秒
     */
    public static long resolveDefaultDuration() {
        // 618 ms when the app has not set a duration.
        return defaultDuration != null ? defaultDuration : 618L;
    }

    /**
     * These are mutable globals with null meaning unset. The getters and Builder.start read them
     * when they run, not when the class loads.
     */
    public static StartListener fallbackListener;
    public static StartListener defaultListener;
    public static Integer defaultColor;
    public static Long defaultDuration;

    /**
     * The view's window position is read right away, so call this after the view has been laid
     * out.
     */
    public static Builder from(Activity activity, View view) {
        return new Builder(activity, view);
    }

    @SuppressWarnings("unused")
    public static class Builder {

        public Activity activity;
        public Point center;
        public Drawable drawable;

        /**
         * Taken once, when the Builder is created; changing defaultColor later does not affect
         * builders that already exist.
         */
        public int color = getDefaultColor();
        public float startRadius = 0;
        public Long duration;

        /**
         * This field hides the static field of the same name. It is filled from the static default
         * on the first start() and then kept.
         */
        public StartListener defaultListener;
        public StartListener startListener;
        public EndCallback endCallback;

        public int enterAnim = android.R.anim.fade_in;
        public int exitAnim = android.R.anim.fade_out;

        public Builder(Activity activity, View view) {
            this.activity = activity;
            int[] point = new int[2];
            view.getLocationInWindow(point);
            // Center of the view in window coordinates. For example, a view at (100, 200) that is
            // 50×40 gives (125, 220).
            int x = point[0] + view.getWidth() / 2;
            int y = point[1] + view.getHeight() / 2;
            this.center = new Point(x, y);
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public void start(EndCallback callback) {
            this.endCallback = callback;
            // The callback must be non-null on both paths, since finishAnimation calls it without
            // a check.
            if (Build.VERSION.SDK_INT < 21) {
                finishAnimation();
                return;
            }
            final ImageView view = new ImageView(activity);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (drawable != null) {
                view.setImageDrawable(drawable);
            } else {
                view.setImageResource(color);
            }
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            int width = decorView.getWidth();
            int height = decorView.getHeight();
            // The overlay takes the decor's current size; an unmeasured decor gives a 0×0 overlay.
            decorView.addView(view, width, height);
            int maxHorizontal = Math.max(center.x, width - center.x);
            int maxVertical = Math.max(center.y, height - center.y);
            // The distance from the center to the farthest corner, plus 1, so the circle covers
            // the window. For a 1080×1920 window centered at (540, 960): sqrt(540²+960²) ≈ 1101.4,
            // giving 1102.
            final int endRadius = (int) Math.sqrt(maxHorizontal * maxHorizontal + maxVertical * maxVertical) + 1;
            Animator anim = ViewAnimationUtils.createCircularReveal(view, center.x, center.y, startRadius, endRadius);
            // The full window diagonal plus 1. For 1080×1920: sqrt(1166400+3686400) ≈ 2202.9,
            // giving 2203.
            final int totalRadius = (int) Math.sqrt(width * width + height * height) + 1;
            if (this.duration == null) {
                // Smaller circles play faster, scaled by the square root of the radius ratio. For
                // example, 618 × sqrt(1102/2203) ≈ 437 ms. The value is written back to the field,
                // so a second start() reuses it.
                this.duration = (long) (CircularReveal.getDefaultDuration() * Math.sqrt((endRadius * 1.0) / (totalRadius)));
            }
            final long duration = this.duration;
            // The expansion runs at 90% of the duration (437 gives 393 ms); the collapse later
            // uses the full value.
            anim.setDuration((long) (duration * 0.9));
            anim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The callback fires once the circle covers the window, before the 1000 ms
                    // pause and the collapse.
                    super.onAnimationEnd(animation);
                    /*
                      可以回调了
                     */
                    finishAnimation();
                    /*
                      整个播放执行的时候需要消除系统自带的过渡动画效果
                     */
                    activity.overridePendingTransition(enterAnim, exitAnim);
                    /*
                     稍微停留一下，再播放收起动画
                     */
                    decorView.postDelayed(new Runnable() {
                        // Runs 1000 ms after the expansion ends. If the activity is finishing by
                        // then, the collapse is skipped and the overlay stays in place.
                        @Override
                        @TargetApi(21)
                        public void run() {
                            if (activity.isFinishing()) {
                                return;
                            }
                            // The same circle with the radii swapped, so it shrinks back to the
                            // view's center.
                            Animator anim = ViewAnimationUtils.createCircularReveal(view, center.x, center.y, endRadius, startRadius);
                            anim.setDuration(duration);
                            anim.addListener(new AnimatorListenerAdapter() {

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // The overlay is removed only while the activity is alive and
                                    // the view is still attached.
                                    if (!activity.isFinishing() && view.getParent() != null) {
                                        ((ViewGroup) view.getParent()).removeView(view);
                                    }
                                }
                            });
                            // The fallback is stored in the field, so later collapses from this
                            // builder reuse it without reading the static field again.
                            if (startListener == null) {
                                StartListener listener = CircularReveal.getFallbackListener();
                                startListener = listener;
                            }
                            if (startListener != null) {
                                startListener.onStart(anim);
                            }
                            anim.start();
                        }
                    }, 1000);
                }
            });
            if (defaultListener == null) {
                // 如果没有默认监听器则获取一下
                defaultListener = CircularReveal.getDefaultListener();
            }
            // The default listener receives the expansion animator; the start listener received
            // the collapse animator above.
            if (defaultListener != null) {
                defaultListener.onStart(anim);
            }
            anim.start();
        }

        /**
         * Shared by the API-21 early return and the end of the expansion, so the caller gets one
         * notification on either path.
         */
        public final void finishAnimation() {
            endCallback.onAnimationEnd();
        }
    }

    public interface StartListener {

        /**
         * Called before the animator starts, so listeners can still adjust it.
         */
        void onStart(Animator animator);

    }

    public interface EndCallback {

        void onAnimationEnd();

    }

}
