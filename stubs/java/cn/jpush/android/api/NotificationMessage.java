// Stand-in for JPush (cn.jpush.android): a notification as the push service hands it over.
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public String appkey;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent + "'}";
    }
}
