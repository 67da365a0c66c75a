/*
 * Keeps a static list that the lifecycle callbacks add to and remove from, and treats the newest
 * entry as the top activity. Every access to the list holds the class lock, so callbacks and
 * callers on other threads see a consistent list.
 */
package lib.common.util.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first, fed by App's activity lifecycle callbacks.
 */
public class ActivityNavigator {
    /**
     * Holds strong references, so an activity stays reachable until onDestroyed removes it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void onCreated(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void onDestroyed(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created live activity, or null.
     */
    public static synchronized Activity currentActivity() {
        // The newest created activity counts as the top; an older activity brought back to the
        // front is not moved.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The top activity's class name as ComponentName.getShortClassName gives it: ".MainActivity"
     * for a class in the app's package, the full name otherwise; "" when none is live.
     */
    public static String getTopActivityName(Context context) {
        Activity top = currentActivity();
        return top == null ? "" : new ComponentName(context, top.getClass()).getShortClassName();
    }

    public static synchronized void finishAll() {
        // Walks a copy so that a change to the list during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once rather than waiting for each onDestroyed, so currentActivity is null
        // straight after, and the later onDestroyed calls remove nothing.
        activities.clear();
    }

    /**
     * Finishes every live activity of the class cls.
     */
    public static synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: an instance of a subclass of cls is not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
