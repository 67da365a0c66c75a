/*
 * Initialises nothing: init has an empty body, so calling it at any point, any number of times,
 * has no effect.
 */
package lib.common.core;

import android.app.Application;

/**
 * Start-up entry point of the helper library, run from App.initSdks. The services the app uses are
 * started by their own initializers there (logging, MMKV, crash handler, database, push,
 * analytics, MobSDK), and the helper classes hold no state that needs setting up.
 */
public class CoreInitializer {

    public static void init(Application app) {
    }
}
