/*
 * Schedules and cancels wake-up alarms that start a service through a PendingIntent identified by
 * an action string and an alarm id. The remind item travels with the alarm as a serializable
 * extra.
 */
package com.syvitia.app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class AlarmTimerUtil {
    public static void scheduleAlarm(Context context, int alarmId, long time, String actionId, NotifyObject remindItem) {
        Intent myIntent = new Intent();
        myIntent.setAction(actionId);
        Bundle mBundle = new Bundle();
        //压入数据
        mBundle.putSerializable("Remind_Bundle", remindItem);
        myIntent.putExtras(mBundle);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // action and alarmId. Setting an alarm with that PendingIntent replaces the earlier alarm,
        // so rescheduling does not create a duplicate.
        PendingIntent sender = PendingIntent.getService(context, alarmId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // 按系统版本选择最精确的闹钟设置方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    time,
                    sender);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(time,sender);
            alarmManager.setAlarmClock(alarmClockInfo, sender);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, sender);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, sender);
        }
    }

    public static void cancelAlarm(Context context,String actionId,int alarmId){
        Intent myIntent = new Intent();
        myIntent.setAction(actionId);
        // PendingIntent matching ignores extras, so an intent with the same action and alarmId
        // finds the scheduled one and flags of 0 are enough.
        PendingIntent sender = PendingIntent.getService(context, alarmId, myIntent, 0);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(sender);
    }
}
