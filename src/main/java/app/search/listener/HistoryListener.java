/*
 * Reports a history row picked to search again, or removed at a position.
 */
package app.search.listener;

public interface HistoryListener {
    void onHistorySearched(String text);

    void onHistoryItemRemoved(int position, String text);
}
