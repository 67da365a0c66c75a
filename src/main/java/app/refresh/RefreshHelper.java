/*
 * Drives a SmartRefreshLayout's pull-to-refresh and load-more states from the outside. Callers
 * read the current state to decide what a finished request means: finishWithResult ends whichever
 * operation is running and re-enables the gestures based on the result, while clearIfRefreshing
 * empties old rows only when a refresh, not a load-more, is in progress.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

public class RefreshHelper {

    public SmartRefreshLayout refreshLayout;

    public RefreshHelper(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Over-scroll dragging is turned off too, so the list can't be pulled at all until
     * finishWithResult runs.
     */
    public void disableRefreshAndLoad() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
    }

    public boolean isLoading() {
        RefreshState state = refreshLayout.getState();
        return state == RefreshState.Loading;
    }

    /**
     * Ends the running operation as failed; in any other state nothing happens.
     */
    public void stopRefreshOrLoad() {
        RefreshState state = refreshLayout.getState();
        switch (state) {
            case Refreshing:
                refreshLayout.finishRefresh(false);
                break;
            case Loading:
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * A successful load ends through finishLoadMore() when listSize is positive, and through finishLoadMoreWithNoMoreData() when it is
     * zero or negative.
     */
    public void finishWithResult(boolean success, int listSize) {
        // Any state other than Refreshing or Loading skips the finish calls but still reaches the
        // enable lines below.
        RefreshState state = refreshLayout.getState();
        switch (state) {
            case Refreshing:
                if (success) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishRefresh(false);
                }
                break;
            case Loading:
                if (success) {
                    if (listSize > 0) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.finishLoadMore(false);
                }
                break;
        }
        // The pull gestures start disabled (disableRefreshAndLoad): a result turns refresh on, and
        // load-more while the last page brought rows.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(success && listSize > 0);
    }

    /**
     * Clearing only during a refresh lets a load-more append to the existing lists while a refresh
     * replaces them.
     */
    public void clearIfRefreshing(List<?> ... lists) {
        RefreshState state = refreshLayout.getState();
        if (state == RefreshState.Refreshing) {
            for (List<?> list : lists) {
                list.clear();
            }
        }
    }

}
