// Stand-in for JPush's NotificationMessage (SDK not served): the notification handed to the app's
// JPushMessageReceiver when it arrives.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
