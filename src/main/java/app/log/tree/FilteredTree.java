/*
 * A Timber DebugTree that drops verbose, debug and info messages and passes higher priorities to
 * the normal debug output.
 */
package app.log.tree;

import android.util.Log;

public class FilteredTree extends timber.log.Timber.DebugTree {
    @Override public void log(int priority, String tag, String message, Throwable t) {
        if (!isLoggable(tag, priority)) {
            return;
        }
        super.log(priority, tag, message, t);
    }

    @Override public boolean isLoggable(String tag, int priority) {
        // For example, Log.WARN and Log.ERROR give true, while Log.DEBUG gives false and is
        // dropped.
        return priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO;
    }
}
