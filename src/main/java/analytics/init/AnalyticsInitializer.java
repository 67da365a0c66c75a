/*
 * Sets up analytics at application start: debug mode first, then SDK init, then the crash handler,
 * each through JAnalyticsHelper.
 */
package analytics.init;

import android.app.Application;

import analytics.helper.JAnalyticsHelper;

/**
 * data analytics.
 */
public class AnalyticsInitializer {

    public static void init(Application app, boolean isDebug) {
        JAnalyticsHelper.setDebugMode(isDebug);
        JAnalyticsHelper.init(app);
        JAnalyticsHelper.initCrashHandler(app);
    }
}
