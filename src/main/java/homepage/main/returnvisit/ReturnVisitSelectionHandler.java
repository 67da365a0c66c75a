/*
 * Removes return-visit rows from the adapter's list in one of three modes, chosen by the public
 * fields. While a search is active, it removes rows whose name equals searchName. In selection
 * mode, it removes the selected rows and then hides the selection UI. Otherwise it removes the
 * single row at position. Callers set the fields before calling handleSelection.
 */
package homepage.main.returnvisit;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.tortetix.library.floatingactionbutton.CounterFloatingActionButton;
import com.tortetix.utilone.rxbus.RxBus;

import widget.list.ListItemRemover;
import visibility.VisibilityHelper;

import java.util.ArrayList;
import java.util.List;

import module.homepage.adapter.HomepageReturnVisitListAdapter;
import module.homepage.bean.HomepageReturnVisitListBean;

public class ReturnVisitSelectionHandler {

    public boolean searchActive;
    public String searchName;
    public int position;
    public boolean selectionEnabled;

    public void handleSelection(HomepageReturnVisitListAdapter mAdapter, List<HomepageReturnVisitListBean.DataBean> mList, CounterFloatingActionButton mFloatingActionButton, BottomAppBar bottomAppBar) {

        // The i-- keeps the index on the row that moved up. For example, with names A, X, X,
        // removing index 1 shifts the second X to index 1, and i returns to 1 so that row is
        // checked too.
        if (searchActive) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getName().equals(searchName)) {
                    ListItemRemover.removeItem(mAdapter, i--, mList);
                }
            }
        } else {
            if (mAdapter.isSelecting) {
                // Positions are copied before resetSelectionState or clearSelection can change the
                // adapter's own set.
                ArrayList<Integer> selectedPositions = new ArrayList<>(mAdapter.positions);
                int size = selectedPositions.size();
                if (size == 1) {
                    mAdapter.resetSelectionState();
                    int removePosition = selectedPositions.get(0);
                    ListItemRemover.removeItem(mAdapter, removePosition, mList);
                } else if (size > 1) {
                    // Rows are collected as objects first, because removing by index one at a time
                    // would shift the positions still to be removed.
                    List<HomepageReturnVisitListBean.DataBean> removeList = new ArrayList<>(size);
                    for (Integer removed : selectedPositions) {
                        removeList.add(mList.get(removed));
                    }
                    mList.removeAll(removeList);
                    mAdapter.setDataList(mList);
                    mAdapter.clearSelection();
                }
                // Each selection-mode path resets the counter button, hides both bars and posts
                // event 2 to restore the main bottom navigation.
                mFloatingActionButton.reset();
                VisibilityHelper.hide(bottomAppBar, View.INVISIBLE);
                VisibilityHelper.hide(mFloatingActionButton, View.INVISIBLE);
                RxBus.get().post("MainActivityBottomNavigationView", 2);
            } else {
                ListItemRemover.removeItem(mAdapter, position, mList);
            }
        }

    }

}
