/*
 * Logs the failed call's code at warning level through Timber and does nothing else.
 */
package lib.common.analytics.error;

import android.content.Context;

import timber.log.Timber;

/**
 * Handles a failed JAnalytics account call. Analytics failures are not the user's concern, so
 * the code is only logged.
 */
public class JanalyticsErrorHelper {

    public static void doErrorHandler(Context context, int code) {
        Timber.w("JAnalytics account operation failed with code %d", code);
    }
}
