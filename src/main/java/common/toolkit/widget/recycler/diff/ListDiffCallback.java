/*
 * Lets DiffUtil work out the inserts, removals and moves between two lists for a RecyclerView
 * adapter, using one equality test for both item identity and content.
 */
package common.toolkit.widget.recycler.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * DiffUtil callback over an old and a new list; items are compared with their equals.
 */
public class ListDiffCallback<T> extends DiffUtil.Callback {
    public List<T> oldList;
    public List<T> newList;

    public ListDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // This is the same test as areContentsTheSame, so an item whose fields changed counts as
        // removed and inserted rather than changed. Old items must not be null.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
