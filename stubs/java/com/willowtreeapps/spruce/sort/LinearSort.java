// Stand-in for Spruce (com.willowtreeapps.spruce): children animate row by row (or column by column) in one direction.
package com.willowtreeapps.spruce.sort;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LinearSort extends SortFunction {

    public enum Direction {
        TOP_TO_BOTTOM,
        BOTTOM_TO_TOP,
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT
    }

    private final long interObjectDelay;
    private final boolean reversed;
    private final Direction direction;

    public LinearSort(long interObjectDelay, boolean reversed, Direction direction) {
        this.interObjectDelay = interObjectDelay;
        this.reversed = reversed;
        this.direction = direction;
    }

    /** Distance from the edge the animation starts at; views at the same distance start together. */
    private float distance(View view) {
        switch (direction) {
            case BOTTOM_TO_TOP:
                return -view.getBottom();
            case LEFT_TO_RIGHT:
                return view.getLeft();
            case RIGHT_TO_LEFT:
                return -view.getRight();
            case TOP_TO_BOTTOM:
            default:
                return view.getTop();
        }
    }

    @Override
    public List<SpruceTimedView> getViewListWithTimeOffsets(ViewGroup parent, List<View> children) {
        List<View> sorted = new ArrayList<>(children);
        Collections.sort(sorted, Comparator.comparingDouble(this::distance));
        if (reversed) {
            Collections.reverse(sorted);
        }
        List<SpruceTimedView> timedViews = new ArrayList<>();
        long offset = 0;
        for (int i = 0; i < sorted.size(); i++) {
            if (i > 0 && distance(sorted.get(i)) != distance(sorted.get(i - 1))) {
                offset += interObjectDelay;
            }
            timedViews.add(new SpruceTimedView(sorted.get(i), offset));
        }
        return timedViews;
    }
}
