// Stand-in for JAnalytics (cn.jiguang.analytics): the analytics API; events are only logged (when debug is on), nothing is sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    private static final String TAG = "JAnalytics";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * This and init do nothing, where JAnalytics sets up its SDK.
     */
    public static void initCrashHandler(Context context) {
    }

    public static void init(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("page end " + pageName);
    }

    public static void onEvent(Context context, Event event) {
        log("event " + event);
    }

    /** Accepts every account: the callback gets code 0. */
    public static void identifyAccount(Context context, Account account, AccountCallback callback) {
        log("identify " + account);
        // Calls back at once with 0, without the server answer JAnalytics gives.
        if (callback != null) {
            callback.callback(0, "success");
        }
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
