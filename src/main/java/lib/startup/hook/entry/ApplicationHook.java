package lib.startup.hook.entry;

import android.app.Application;

/**
 * Runs at the end of the application's onCreate. The app needs nothing done at that point.
 */
public class ApplicationHook {

    public static void onCreated(Application app) {
    }
}
