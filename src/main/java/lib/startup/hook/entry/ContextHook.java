package lib.startup.hook.entry;

import android.app.Application;

import app.download.ContextHolder;

/**
 * Runs once the application has its base context, and again in onCreate: hands the application
 * Context to the APK download and install code.
 */
public class ContextHook {

    public static void apply(Application app) {
        ContextHolder.context = app;
    }
}
