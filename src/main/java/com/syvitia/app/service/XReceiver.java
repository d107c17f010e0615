package com.syvitia.app.service;

import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Dismisses the reminder of one task or tomato clock: its pending local notification ("alarm")
 * and the notification already shown. The id is the notification id the reminder was added with.
 */
public final class XReceiver {

    private XReceiver() {
    }

    /** Removes the pending local notification with this id and the shown one. */
    public static void cancelAlarm(Context context, int notificationId) {
        JPushInterface.removeLocalNotification(context, notificationId);
        cancelNotification(context, notificationId);
    }

    /** Removes the shown notification with this id from the status bar. */
    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}
