package widget.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Removes rows from a list shown by a RecyclerView.
 */
public class ListItemRemover {
    /**
     * Removes position from list (the adapter's data) and tells the adapter, so the rows after it
     * move up and rebind with their new positions.
     */
    public static <T> void removeItem(RecyclerView.Adapter<?> adapter, int position, List<T> list) {
        list.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, list.size() - position);
    }
}
