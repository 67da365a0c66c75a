/*
 * Configures a RecyclerView in one call: the list form and the grid form each set a layout
 * manager, then share apply(), which keeps exactly one SpacingDecoration, sets the change
 * animation and sets fixed size. SpacingDecoration splits a gap evenly among the cells of each
 * row, so that every cell in a grid keeps the same width. A list is treated as a grid of one
 * column.
 */
package lib.common.widget.list.setup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Gives a RecyclerView its layout manager (a vertical list or a grid), the spacing between items
 * and a few list options, in one call.
 */
public class RecyclerViewSetup {
    public Context context;
    public RecyclerView recyclerView;

    public RecyclerViewSetup(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * A vertical list.
     *
     * @param spaced            whether items are kept spacing pixels apart
     * @param spacing           the gap in pixels
     * @param includeEdge       whether the gap is also kept before the first and after the last item
     * @param noChangeAnimation whether changed rows are redrawn in place, without the fade
     * @param fixedSize         whether the list's size does not depend on its content
     */
    public void configure(boolean spaced, int spacing, boolean includeEdge, boolean noChangeAnimation, boolean fixedSize) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With spaced false the spacing becomes 0. apply() then removes any earlier spacing and
        // adds none.
        apply(1, spaced ? spacing : 0, includeEdge, noChangeAnimation, fixedSize);
    }

    /**
     * A grid of spanCount columns; the other arguments are those of the list form.
     */
    public void configure(int spanCount, int spacing, boolean includeEdge, boolean noChangeAnimation, boolean fixedSize) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        // Here the spacing is used as given, so a spacing of 0 or less gives no gaps.
        apply(spanCount, spacing, includeEdge, noChangeAnimation, fixedSize);
    }

    private void apply(int spanCount, int spacing, boolean includeEdge, boolean noChangeAnimation, boolean fixedSize) {
        // A list configured again (e.g. a nested list on each bind) keeps a single spacing.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof SpacingDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        if (spacing > 0) {
            recyclerView.addItemDecoration(new SpacingDecoration(spanCount, spacing, includeEdge));
        }
        // The change animation can only be turned off on a SimpleItemAnimator (the default
        // animator is one). With any other animator, or none, this step is skipped.
        if (noChangeAnimation && recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.setHasFixedSize(fixedSize);
    }

    /**
     * Even gaps between the cells of a list or grid (a list is a grid of one column).
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public SpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The column is taken as position % spanCount, so every item is counted as a single
            // cell.
            int position = parent.getChildAdapterPosition(view);
            // Views without an adapter position, such as rows being removed, get no offsets from
            // this decoration.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int column = position % spanCount;
            if (includeEdge) {
                // For spanCount 3 and spacing 12, columns 0, 1 and 2 get left/right offsets of
                // 12/4, 8/8 and 4/12. Each inner gap is then 4+8=12, and each outer edge is 12. In
                // a list (spanCount 1), both sides get the full spacing.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // The first row gets the gap at the top, and every row gets it at the bottom.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // For spanCount 3 and spacing 12, the left/right offsets are 0/8, 4/4 and 8/0. The
                // inner gaps are still 12 and the outer edges are 0. In a list, both sides are 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Only rows after the first get a top gap, so nothing is added above the first row
                // or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
