/*
 * Works out in onDraw the combined width of the text and the start drawable, and shifts the canvas
 * so that the pair sits in the middle of the space inside the padding. The constructor sets start
 * gravity so that the shift starts from the left edge.
 */
package com.tortetix.library.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose left drawable and text are centred together as one block.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The check runs once, at construction, which covers drawables set from XML attributes.
        if (startDrawable() != null) {
            // The block is moved into the middle in onDraw, so it is laid out from the start.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = startDrawable();
        if (left != null) {
            // Measures the whole text as a single line, plus the drawable and the gap between
            // them.
            float bodyWidth = getPaint().measureText(getText().toString())
                    + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            float space = getWidth() - getPaddingLeft() - getPaddingRight();
            // Worked example: a width of 300 with 10 padding on each side leaves 280; text 100 +
            // drawable 24 + gap 8 = 132, so the shift is (280 - 132) / 2 = 74. When the content is
            // wider than the space, max keeps the shift at 0.
            canvas.translate(Math.max(0f, (space - bodyWidth) / 2), 0);
        }
        super.onDraw(canvas);
    }

    private Drawable startDrawable() {
        Drawable left = getCompoundDrawables()[0];
        // Falls back to the relative start drawable, because a drawableStart is not reported in
        // the left slot.
        return left != null ? left : getCompoundDrawablesRelative()[0];
    }
}
