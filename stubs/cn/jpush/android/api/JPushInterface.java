// Stand-in for JPush's JPushInterface (SDK not served): no push registration; local notifications
// are scheduled with AlarmManager and posted by cn.jpush.android.service.AlarmReceiver (which the
// manifest must declare) through NotificationManager.
package cn.jpush.android.api;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.service.AlarmReceiver;

public class JPushInterface {
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String CHANNEL_ID = "jpush_local_notification";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Creates the notification channel the local notifications are posted on. */
    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = context.getSystemService(NotificationManager.class);
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    private static PendingIntent alarmIntent(Context context, long notificationId, JPushLocalNotification n) {
        Intent intent = new Intent(context, AlarmReceiver.class)
                .setData(Uri.parse("jpush-local://" + context.getPackageName() + "/" + notificationId))
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        if (n != null) {
            intent.putExtra(EXTRA_TITLE, n.getTitle()).putExtra(EXTRA_ALERT, n.getContent()).putExtra(EXTRA_EXTRA, n.getExtras());
        }
        return PendingIntent.getBroadcast(context, (int) notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Schedules the notification at its broadcast time, replacing one with the same id. */
    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, notification.getBroadcastTime(),
                alarmIntent(context, notification.getNotificationId(), notification));
        if (debugMode) {
            Log.d("JPush", "local notification " + notification.getNotificationId() + " at " + notification.getBroadcastTime());
        }
    }

    /** Cancels the scheduled notification with this id and removes it if it is shown. */
    public static void removeLocalNotification(Context context, long notificationId) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(alarmIntent(context, notificationId, null));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel((int) notificationId);
    }

    /** Removes every notification the app shows. */
    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }
}
