/*
 * Schedules reminder alarms and posts reminder notifications. scheduleAlarms hands each positive
 * reminder time to AlarmTimerUtil under an increasing id and saves the highest id in private
 * preferences. cancelAllReminders reads that id back to cancel alarms 1 through it, and also
 * clears every posted notification. showNotification builds a notification from the remind bean
 * that uses the app's raw sound resource. It picks a builder by API level, creating a channel on
 * 26+, and posts it under the bean's type as the id.
 */
package com.syvitia.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.syvitia.app.R;
import com.syvitia.app.utils.XToastUtils;

import java.util.List;

public class NotificationUtil {
    private static final String TAG = "NotificationUtil";

    /**
     * Alarm ids start at 1 on every call and rise in scheduling order across the whole list. For
     * example, an item with times [t1, t2] followed by an item with no times and a first time f
     * gets ids 1, 2 and 3. Times of zero or less are skipped and use no id.
     */
    public static void scheduleAlarms(Context context, List<NotifyObject> mRemindList) {
        int index = 0;
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        for (int i = 0; i < mRemindList.size(); i++) {
            NotifyObject notify = mRemindList.get(i);
            // A null entry stops the loop, but alarms already scheduled stay and the counter
            // reached so far is still saved below.
            if (notify == null) {
                XToastUtils.error("出错啦");
                break;
            }
            // An empty times list falls back to the single first-time value.
            if (notify.getRemindBean().getTimes().size() <= 0) {
                XToastUtils.info("只提醒一次啦");
                if (notify.getRemindBean().getFirstTime() > 0) {
                    index = index + 1;
                    AlarmTimerUtil.scheduleAlarm(context, index, notify.getRemindBean().getFirstTime(), "TIMER_ACTION", notify);
                }

            } else {
                for (long time : notify.getRemindBean().getTimes()) {
                    if (time > 0) {
                        index = index + 1;
                        AlarmTimerUtil.scheduleAlarm(context, index, time, "TIMER_ACTION", notify);
                    }
                }
            }
        }

        // The saved value is the largest id used, or 0 if nothing was scheduled, and
        // cancelAllReminders depends on it. commit writes synchronously, before this method
        // returns.
        SharedPreferences mPreferences = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt("KEY_MAX_ALARM_ID", index);
        editor.commit();
    }


    /**
     * Posts at once. The remind bean's type is the notification id, so two reminders with the same
     * type replace each other on screen.
     */
    public static void showNotification(Context context, NotifyObject notifyObject) {
        if (context == null || notifyObject == null) {
            return;
        }

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int _id = notifyObject.getRemindBean().getType();
        postNotification(context, notifyObject, _id, System.currentTimeMillis(), mNotifyMgr);
    }


    private static void postNotification(Context context, NotifyObject notifyObject, int id, long when, NotificationManager mNotifyMgr) {
        if (context == null || notifyObject == null) {
            return;
        }
        if (mNotifyMgr == null) {
            mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // A time of zero or less posts nothing.
        if (when <= 0) {
            return;
        }

        Intent mNotificationIntent = null;
        mNotificationIntent = new Intent(context, notifyObject.getRemindBean().getActivityClass());

        // A blank or whitespace-only param is not attached, so the activity then receives no
        // "param" extra.
        if (notifyObject.getRemindBean().getParam() != null && notifyObject.getRemindBean().getParam().trim().length() > 0) {
            mNotificationIntent.putExtra("param", notifyObject.getRemindBean().getParam());
        }

        // The request code is always 1 and FLAG_UPDATE_CURRENT is set. A later notification for
        // the same activity class therefore replaces the extras of the pending intent that earlier
        // ones share.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, 1, mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification mNotification = null;
        AudioAttributes localObject = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        // Points at the app's bundled raw sound. It is used by the channel on API 26+ and directly
        // by the notification below that.
        final Uri remindVoice = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.syvitia_timer);

        // 创建一个NotificationChannel
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ONE_ID = "syvitia_channel_01";
            String CHANNEL_ONE_NAME = "SyviTia";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setDescription("重要提醒渠道不可关闭");
            notificationChannel.enableLights(true);
            notificationChannel.setSound(remindVoice, localObject);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotifyMgr.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(context, CHANNEL_ONE_ID);
            builder.setAutoCancel(true)
                    .setContentIntent(mPendingIntent)
                    .setContentTitle(notifyObject.getRemindBean().getTitle())
                    .setContentText(notifyObject.getRemindBean().getContent())
                    .setOngoing(false)
                    .setSmallIcon(notifyObject.getRemindBean().getIcon())
                    .setWhen(System.currentTimeMillis());
            if (notifyObject.getRemindBean().getSubText() != null && notifyObject.getRemindBean().getSubText().trim().length() > 0) {
                builder.setSubText(notifyObject.getRemindBean().getSubText());
            }
            mNotification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0 以上系统
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            // This branch covers API 23 to 25, where sound is set on the notification itself.
            builder.setSound(remindVoice);
            builder
                    .setContentTitle(notifyObject.getRemindBean().getTitle())
                    .setContentText(notifyObject.getRemindBean().getContent())
                    .setSmallIcon(notifyObject.getRemindBean().getIcon())
                    .setContentIntent(mPendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis());
            if (notifyObject.getRemindBean().getSubText() != null && notifyObject.getRemindBean().getSubText().trim().length() > 0) {
                builder.setSubText(notifyObject.getRemindBean().getSubText());
            }
            mNotification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 4.1 至 5.1 系统
            Notification.Builder builder = new Notification.Builder(context);
            // This branch covers API 16 to 22. Below 16 no branch matches, so mNotification stays
            // null.
            builder.setSound(remindVoice, localObject);
            builder.setAutoCancel(true)
                    .setContentIntent(mPendingIntent)
                    .setContentTitle(notifyObject.getRemindBean().getTitle())
                    .setContentText(notifyObject.getRemindBean().getContent())
                    .setOngoing(false)
                    .setSmallIcon(notifyObject.getRemindBean().getIcon())
                    .setWhen(System.currentTimeMillis());
            if (notifyObject.getRemindBean().getSubText() != null && notifyObject.getRemindBean().getSubText().trim().length() > 0) {
                builder.setSubText(notifyObject.getRemindBean().getSubText());
            }
            mNotification = builder.build();
        }

        // The notification is null only when the SDK is older than every branch above.
        if (mNotification != null) {
            mNotifyMgr.notify(id, mNotification);
        }
    }


    /**
     * 取消所有提醒任务
     */
    public static void cancelAllReminders(Context context) {
        // Any failure is logged and swallowed, so callers get no signal that cancelling failed.
        try {
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.cancelAll();
            //取消闹钟
            SharedPreferences mPreferences = context.getSharedPreferences("SHARE_PREFERENCE_NOTIFICATION", Context.MODE_PRIVATE);
            // A default of 0 turns the loop into a no-op when nothing has been scheduled.
            int max_id = mPreferences.getInt("KEY_MAX_ALARM_ID", 0);
            for (int i = 1; i <= max_id; i++) {
                AlarmTimerUtil.cancelAlarm(context, "TIMER_ACTION", i);
            }

            // Removing the key means a second call finds a default of 0 and cancels no ids.
            mPreferences.edit().remove("KEY_MAX_ALARM_ID").commit();
        } catch (Exception e) {
            Log.e(TAG, "取消通知失败", e);
        }
    }
}
