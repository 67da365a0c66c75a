// Stand-in for JPush (cn.jpush.android): the receiver an app extends to get messages and opened notifications.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /** The action the app's receiver is declared with in the manifest. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    static final String EXTRA_KIND = "cn.jpush.android.KIND";
    static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    static final String EXTRA_CONTENT = "cn.jpush.android.CONTENT";
    static final String KIND_MESSAGE = "message";
    static final String KIND_NOTIFICATION_OPENED = "notification_opened";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        // Only custom messages and opened notifications reach subclasses here; the real receiver
        // also reports registration, connection state and arrived notifications through callbacks
        // this stub lacks.
        if (KIND_MESSAGE.equals(intent.getStringExtra(EXTRA_KIND))) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra(EXTRA_MSG_ID);
            message.title = intent.getStringExtra(EXTRA_TITLE);
            message.message = intent.getStringExtra(EXTRA_CONTENT);
            onMessage(context, message);
        } else if (KIND_NOTIFICATION_OPENED.equals(intent.getStringExtra(EXTRA_KIND))) {
            NotificationMessage message = new NotificationMessage();
            message.msgId = intent.getStringExtra(EXTRA_MSG_ID);
            message.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
            message.notificationContent = intent.getStringExtra(EXTRA_CONTENT);
            onNotifyMessageOpened(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
