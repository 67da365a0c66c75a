/*
 * Keeps a count, and after the button's own drawing paints a red circle holding the count in white
 * in the top right corner. set clamps the count, makes it the content description and asks for a
 * redraw; onDraw sizes the circle from the text size.
 */
package com.tortetix.library.floatingactionbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Floating action button showing a count (the number of selected rows) in its top right corner.
 * A count of 0 shows no number; the count is also the content description.
 */
public class CounterFloatingActionButton extends FloatingActionButton {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public CounterFloatingActionButton(Context context) {
        this(context, null);
    }

    public CounterFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        // The text is 11 dp, scaled to pixels by the screen density.
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void set(int count) {
        // Negative counts are stored as 0, so no badge is drawn for them.
        this.count = Math.max(0, count);
        // The description is set for 0 as well, so it reads "0" after reset.
        setContentDescription(String.valueOf(this.count));
        invalidate();
    }

    public void reset() {
        set(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The button is drawn first, so the badge goes on top of it.
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        // Counts above 99 show as "99+" so the text fits in the circle.
        String text = count > 99 ? "99+" : String.valueOf(count);
        // The radius equals the text size; at 11 dp and a density of 3 it is 33 px, so the centre
        // sits at (width - 33, 33) and the circle touches the top and right edges.
        float radius = textPaint.getTextSize();
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
        // and centres the glyphs on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
