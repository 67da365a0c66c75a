// Stand-in for MobSDK (com.mob): where the SDK reports its caught errors; here, the log.
package com.mob.commons.identifier;

import android.util.Log;

public class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable t) {
        Log.w("MobSDK", t);
    }
}
