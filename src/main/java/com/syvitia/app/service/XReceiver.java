package com.syvitia.app.service;

import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.EventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The app's JPush receiver (declared in the manifest). When the local notification of a tomato
 * phase end arrives it shows the phase-end float: on the main screen when that is alive, else
 * through BlankActivity. Its static helpers dismiss the reminder of one task or tomato clock: its
 * pending local notification ("alarm") and the notification already shown.
 */
public class XReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        int type;
        try {
            type = new JSONObject(message.notificationExtras).optInt("local_notification_type", -1);
        } catch (Exception e) {
            return;
        }
        if (type != AppConstants.AlarmRemindType.TOMATO_REMIND_VALUE.ordinal()) {
            return;
        }
        if (EventBus.getDefault().hasSubscriberForEvent(EventBusUtils.TomatoRemindAlarmEvent.class)) {
            EventBus.getDefault().post(new EventBusUtils.TomatoRemindAlarmEvent(null));
        } else {
            BlankActivity.launch(context);
        }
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
