/*
 * Static wrappers around JPushInterface. Startup calls setDebugMode and then init, as
 * PushInitializer does. The other methods check, stop or resume the push service, fetch the
 * registration ID, or report pause, resume and opened-notification events.
 */
package push.helper;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * push helper class.
 */
public class PushHelper {

    public static void setDebugMode(boolean isDebug) {
        JPushInterface.setDebugMode(isDebug);
    }

    public static void init(Context context) {
        JPushInterface.init(context);
    }

    public static boolean isPushStopped(Context context) {
        return JPushInterface.isPushStopped(context);
    }

    public static void requestPermission(Context context) {
        JPushInterface.requestPermission(context);
    }

    public static void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    public static void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    public static String getRegistrationId(Context context) {
        // The SDK method spells the suffix as "ID"; the result is returned as is.
        return JPushInterface.getRegistrationID(context);
    }

    /**
     * onResume and onPause take an Activity, where the other methods take any Context.
     */
    public static void onResume(Activity context) {
        JPushInterface.onResume(context);
    }

    public static void onPause(Activity context) {
        JPushInterface.onPause(context);
    }

    public static void reportNotificationOpened(Context context, String id) {
        JPushInterface.reportNotificationOpened(context, id);
    }
}
