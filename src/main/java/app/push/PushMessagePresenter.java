/*
 * Shows incoming push messages over the activity that ActivityNavigator reports as current. A
 * custom message becomes a Pudding banner with a bold title. A notification is first reported as
 * opened by its msgId and then shown in JpushDisplayActivity.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import com.tortetix.library.pudding.Pudding;

import push.helper.PushHelper;
import lib.common.util.activity.ActivityNavigator;

import widget.jpush.display.JpushDisplayActivity;

/**
 * 通知
 */
public class PushMessagePresenter {

  // 自定义消息到来
  public void showCustomMessage(CustomMessage msg) {
    // Requires the current activity to be an AppCompatActivity.
    AppCompatActivity activity = (AppCompatActivity) ActivityNavigator.currentActivity();

    // The banner is built and shown on the activity's UI thread, whatever thread calls this
    // method.
    activity.runOnUiThread(() -> {
      Pudding pudding = Pudding.create(activity, p -> {
        p.setTitle(msg.title);
        p.setTitleTypeface(Typeface.DEFAULT_BOLD);
        p.setText(msg.message);
        return null;
      });
      pudding.show();
    });
  }

  // 通知到来
  public void showNotification(NotificationMessage msg) {
    Activity activity = ActivityNavigator.currentActivity();
    // With no current activity, the notification is neither reported nor displayed.
    if (null == activity) {
      return;
    }

    PushHelper.reportNotificationOpened(activity.getApplicationContext(), msg.msgId);

    Intent intent = new Intent(activity, JpushDisplayActivity.class);
    // The title and content travel to JpushDisplayActivity as the NotificationTitle and
    // NotificationContent extras.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("NotificationTitle", msg.notificationTitle);
    intent.putExtra("NotificationContent", msg.notificationContent);
    activity.startActivity(intent);
  }
}
