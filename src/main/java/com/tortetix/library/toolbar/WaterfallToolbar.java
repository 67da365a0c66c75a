/*
 * Keeps a starting and a final elevation, and on every scroll of the attached list sets the
 * elevation in between, in proportion to how far the list has scrolled. The proportion reaches its
 * limit after one container height of scrolling.
 */
package com.tortetix.library.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Container for a toolbar whose elevation grows from the initial to the final value as the
 * attached RecyclerView scrolls down by the container's height, and shrinks back at the top.
 */
public class WaterfallToolbar extends FrameLayout {

    /**
     * Stored so onScrolled can interpolate; setInitialElevation also applies it at once.
     */
    private float initialElevation;
    private float finalElevation;

    public WaterfallToolbar(Context context) {
        this(context, null);
    }

    public WaterfallToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Elevation casts a shadow only over a background.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void setInitialElevation(float px) {
        initialElevation = px;
        // Applied at once, because before any scroll the list is at the top.
        setElevation(px);
    }

    public void setFinalElevation(float px) {
        finalElevation = px;
    }

    /**
     * Each call adds another scroll listener; none is removed.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Uses the total offset, not dy, so the elevation depends only on the position
                // reached.
                int offset = rv.computeVerticalScrollOffset();
                // Worked example: a height of 100 and an offset of 50 give 0.5, and with
                // elevations 0 and 8 the result is 4. Before layout, when the height is 0, any
                // scroll counts as full.
                float fraction = getHeight() > 0 ? Math.min(1f, offset / (float) getHeight()) : (offset > 0 ? 1f : 0f);
                setElevation(initialElevation + (finalElevation - initialElevation) * fraction);
            }
        });
    }
}
