/*
 * Login overlay that plays a chain of animations and reports the outcome. startSpread shows the
 * view, blocks touches, hides the texts and the line, and scales spreadView until it covers the
 * view. When that ends, hideLoggingIn fades the logging-in text, and then finishAnimation plays
 * the line animation and branches on result. 0 starts the spread again, 1 swaps in the success
 * text and calls onSuccess, and 2 shrinks the spread and calls onFailure. Since result starts at
 * 0, the cycle repeats until setResult changes it before a line animation ends.
 */
package com.tortetix.library.animation.login;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lalala.lalala.R;

import lib.common.animation.login.transition.helper.AnimationHelper;
import visibility.VisibilityHelper;

public class TransitionView extends RelativeLayout {

    public View spreadView;
    public TextView loggingInText;
    public TextView successText;
    public View lineView;

    public OnAnimationEndListener listener;

    /**
     * 0 repeats the cycle, 1 leads to success and 2 to failure. Any other value ends the chain
     * without a callback.
     */
    public int result;

    public TransitionView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransitionView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.transtion_view, this);
        spreadView = findViewById(R.id.transitionViewViewSpread);
        loggingInText = findViewById(R.id.transitionViewTvLoggingIn);
        successText = findViewById(R.id.transitionViewTvSuccess);
        lineView = findViewById(R.id.transitionViewViewLine);
    }

    /**
     * Starts the spread animation and blocks touches meanwhile.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void startSpread() {
        VisibilityHelper.show(this);
        // Returning true consumes every touch, so nothing beneath reacts. showFailure removes the
        // listener again.
        this.setOnTouchListener((v, event) -> true);
        // Resets the horizontal offset so each cycle starts from the laid-out position.
        this.loggingInText.setTranslationX(0);

        VisibilityHelper.hide(loggingInText, INVISIBLE);
        VisibilityHelper.hide(successText, INVISIBLE);
        VisibilityHelper.hide(lineView, INVISIBLE);
        AnimationHelper.spread(spreadView, getScale(), new AnimationHelper.AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                hideLoggingIn();
            }
        });
    }

    /**
     * Scale at which the spread view covers the diagonal of this view.
     */
    private float getScale() {
        // Example: on a 1080×1920 view the diagonal is sqrt(4852800) ≈ 2202, and with a 100 px
        // spread view the scale is 22.02 + 1 = 23.02. The +1 adds a margin. If spreadView has a
        // measured width of 0, the float division gives infinity.
        int dest = (int) Math.sqrt(getMeasuredWidth() * getMeasuredWidth() + getMeasuredHeight() * getMeasuredHeight());
        int spreadWidth = spreadView.getMeasuredWidth();
        return (float) dest / spreadWidth + 1;
    }

    public void setOnAnimationEndListener(final OnAnimationEndListener listener) {
        this.listener = listener;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * result is read when the line animation ends, not when this method is called.
     */
    public final void finishAnimation() {
        AnimationHelper.play(lineView, new AnimationHelper.AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                switch (result) {
                    case 0:
                        startSpread();
                        break;
                    case 1:
                        showSuccess();
                        break;
                    case 2:
                        showFailure();
                        break;
                }
            }
        });
    }

    public final void hideLoggingIn() {
        AnimationHelper.fadeOut(loggingInText, new AnimationHelper.AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                finishAnimation();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showFailure() {
        // Touches are enabled again before the shrink, so the screen beneath can be used as soon
        // as failure is shown.
        this.setOnTouchListener(null);

        VisibilityHelper.hide(loggingInText, INVISIBLE);
        VisibilityHelper.hide(successText, INVISIBLE);
        VisibilityHelper.hide(lineView, INVISIBLE);
        AnimationHelper.shrinkAndFadeOut(spreadView, new AnimationHelper.AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    public final void showSuccess() {
        // Swaps successText with loggingInText and reports success only after the swap animation
        // ends.
        AnimationHelper.swap(successText, loggingInText, new AnimationHelper.AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * Exactly one of these is called per run that ends in success or failure, after its last
     * animation. A result of 0 calls neither.
     */
    public interface OnAnimationEndListener {
        void onSuccess();

        void onFailure();
    }
}
