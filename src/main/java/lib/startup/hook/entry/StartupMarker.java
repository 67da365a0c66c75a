package lib.startup.hook.entry;

import android.os.SystemClock;

import logging.facade.Logger;

/**
 * Timing marker of the application's start-up: each mark logs the time since the first one.
 */
public class StartupMarker {

    private static long firstMark = -1;

    public static void mark() {
        long now = SystemClock.elapsedRealtime();
        if (firstMark < 0) {
            firstMark = now;
        }
        Logger.debug("startup mark: +%d ms", now - firstMark);
    }
}
