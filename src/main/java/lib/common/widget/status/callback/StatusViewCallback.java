/*
 * Implemented by the StatusLayoutManager's owner. The view it receives is the same instance that
 * every later showError reuses.
 */
package lib.common.widget.status.callback;

import android.view.View;

/**
 * Hook of StatusLayoutManager: called once, when the retry layout is inflated, so the caller can
 * wire its views (the retry button R.id.statusRetryMb).
 */
public interface StatusViewCallback {
    void onRetryViewCreated(View retryView);
}
