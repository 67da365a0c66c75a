/*
 * Attaches an adapter to a RecyclerView the first time, and on each later call with that same
 * adapter tells it that all of its data changed.
 */
package lib.common.widget.list.binder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows an adapter's current data in a RecyclerView, called each time new data arrives.
 */
public class ListViewBinder {
    /**
     * Attaches the adapter on the first call; later calls redraw the rows from its data.
     */
    public static void bind(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        // The check is by identity, so passing a different adapter replaces the current one rather
        // than notifying it.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
