package lib.startup.hook.entry;

import android.app.Application;

/**
 * Runs once the application has its base context, and again in onCreate. The app needs nothing
 * done at that point.
 */
public class ContextHook {

    public static void apply(Application app) {
    }
}
