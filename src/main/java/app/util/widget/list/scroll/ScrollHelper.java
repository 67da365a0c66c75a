/*
 * Wraps a LinearSmoothScroller around a list's layout manager and starts it toward one position.
 * The snap value chooses the scroller's edge preference, or with the class's own centre value it
 * overrides how far the scroll moves so that the row ends centred.
 */
package app.util.widget.list.scroll;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smoothly scrolls a RecyclerView to a position.
 */
public class ScrollHelper {
    /**
     * Snap value of the two-argument form: the row ends in the middle of the list.
     */
    private static final int SNAP_TO_CENTER = 2;

    /**
     * Scrolls so that the row ends centred.
     */
    public void scrollToPosition(RecyclerView recyclerView, int position) {
        scrollToPosition(recyclerView, position, SNAP_TO_CENTER);
    }

    /**
     * @param snap where the row ends: LinearSmoothScroller.SNAP_TO_START (-1) at the top,
     *             SNAP_TO_END (1) at the bottom, SNAP_TO_ANY (0) wherever it first shows whole
     */
    public void scrollToPosition(RecyclerView recyclerView, int position, int snap) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Does nothing when no layout manager is attached or the position is negative.
        if (layoutManager == null || position < 0) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // The scroller has no centre preference of its own, so any is reported for the
                // centre value; calculateDtToFit then ignores it and centres the row.
                return snap == SNAP_TO_CENTER ? SNAP_TO_ANY : snap;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                // Uses the same snap on both axes, so a horizontal list behaves like a vertical
                // one.
                return getVerticalSnapPreference();
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                if (snap == SNAP_TO_CENTER) {
                    // Moves the row's middle onto the list's middle; for example, a box from 0 to
                    // 1000 and a row from 1200 to 1300 give 500 - 1250 = -750.
                    return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
                }
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
