// Stand-in for the JPush service side (stand-in only, no such class in JPush): lets a run deliver a message as the push server would.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import java.util.UUID;

public final class PushServiceStandIn {

    /** Sends a custom message to the app's JPushMessageReceiver; false (nothing sent) while push is stopped. */
    public static boolean deliverCustomMessage(Context context, String title, String message) {
        return deliver(context, JPushMessageReceiver.KIND_MESSAGE, title, message);
    }

    /** Tells the app's JPushMessageReceiver that the user opened a notification; false while push is stopped. */
    public static boolean deliverNotificationOpened(Context context, String title, String content) {
        return deliver(context, JPushMessageReceiver.KIND_NOTIFICATION_OPENED, title, content);
    }

    private static boolean deliver(Context context, String kind, String title, String content) {
        if (JPushInterface.isPushStopped(context)) {
            return false;
        }
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, kind)
                .putExtra(JPushMessageReceiver.EXTRA_MSG_ID, UUID.randomUUID().toString())
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, title)
                .putExtra(JPushMessageReceiver.EXTRA_CONTENT, content);
        context.sendBroadcast(intent);
        return true;
    }
}
