/*
 * Swaps a content view in its parent for loading, empty or retry views, and swaps it back. Each
 * status view is inflated on first use from the static layout ids and then reused. switchTo
 * removes whatever view currently holds the slot and inserts the target at the same index, with
 * the content's layout params. currentView tracks which view holds the slot. The layout ids must
 * be set before the first show of that state.
 */
package lib.common.widget.status.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lib.common.widget.status.callback.StatusViewCallback;

/**
 * Switches a content view (a list, a refresh layout or a container) with the loading, empty and
 * retry layouts: the status view takes the content's place and layout params in its parent, and
 * showContent puts the content back. The status views are inflated on first use.
 */
public class StatusLayoutManager {
    /**
     * Layouts of the three states, set once by App.onCreate.
     */
    public static int LOADING_LAYOUT_RID;
    public static int EMPTY_LAYOUT_RID;
    public static int RETRY_LAYOUT_RID;

    /**
     * Type of the last showError call: 0 no network, 1 request failed, 2 failed response.
     */
    public int errorType;
    /**
     * Request code for opening the wireless settings from the retry view; callers match it in
     * onActivityResult.
     */
    public int requestCode = 1001;
    /**
     * Its layout params are given to every status view, so each one fills exactly the content's
     * space.
     */
    public View contentView;
    public StatusViewCallback callback;
    public View loadingView;
    public View emptyView;
    public View retryView;
    /**
     * The view that stands in the content's place now.
     */
    public View currentView;

    public StatusLayoutManager(View contentView, StatusViewCallback callback) {
        this.contentView = contentView;
        this.callback = callback;
        // The content is assumed to sit in its parent at the start, so the first switch removes
        // the content itself.
        this.currentView = contentView;
    }

    public static StatusLayoutManager create(View contentView, StatusViewCallback callback) {
        return new StatusLayoutManager(contentView, callback);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflate(LOADING_LAYOUT_RID);
        }
        switchTo(loadingView);
    }

    public void showContent() {
        switchTo(contentView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = inflate(EMPTY_LAYOUT_RID);
        }
        switchTo(emptyView);
    }

    public void showError(int errorType) {
        // The type is updated on every call, even though the retry view is reused, so views wired
        // in the callback can read it when clicked.
        this.errorType = errorType;
        if (retryView == null) {
            retryView = inflate(RETRY_LAYOUT_RID);
            // The callback runs only once, on first inflation. Later errors reuse the wired view
            // without calling it again.
            if (callback != null) {
                callback.onRetryViewCreated(retryView);
            }
        }
        switchTo(retryView);
    }

    private View inflate(int layoutId) {
        // Inflating with no parent drops the layout's own root params, and switchTo supplies the
        // content's params instead.
        return LayoutInflater.from(contentView.getContext()).inflate(layoutId, null, false);
    }

    /**
     * Puts target where the current view is, with the content's layout params. Nothing changes
     * while the current view has no parent.
     */
    private void switchTo(View target) {
        // Showing the state that is already shown does nothing, so repeated calls never add a view
        // twice.
        if (target == currentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentView.getParent();
        // If the current view is detached, nothing is swapped and currentView stays as it was.
        if (parent == null) {
            return;
        }
        // Reusing the old index keeps the status view in the same place among its siblings.
        int index = parent.indexOfChild(currentView);
        parent.removeViewAt(index);
        parent.addView(target, index, contentView.getLayoutParams());
        currentView = target;
    }
}
