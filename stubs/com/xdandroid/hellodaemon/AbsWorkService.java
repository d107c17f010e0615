// Stand-in for HelloDaemon's AbsWorkService (library not served): a service that starts its work
// unless told to stop or already running, and re-starts itself through an AlarmManager alarm every
// DaemonEnv interval until cancelJobAlarmSub. The one-letter names are the names the app uses.
package com.xdandroid.hellodaemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

public abstract class AbsWorkService extends Service {

    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    private static PendingIntent alarmIntent() {
        return PendingIntent.getService(DaemonEnv.sApp, 1, new Intent(DaemonEnv.sApp, DaemonEnv.sServiceClass),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Stops the periodic re-start */
    public static void cancelJobAlarmSub() {
        if (DaemonEnv.sApp == null || DaemonEnv.sServiceClass == null) {
            return;
        }
        AlarmManager am = (AlarmManager) DaemonEnv.sApp.getSystemService(ALARM_SERVICE);
        am.cancel(alarmIntent());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Boolean shouldStop = shouldStopService(intent, flags, startId);
        if (shouldStop != null && shouldStop) {
            stopWork(intent, flags, startId);
            cancelJobAlarmSub();
            stopSelf();
            return START_NOT_STICKY;
        }
        Boolean running = isWorkRunning(intent, flags, startId);
        if (running == null || !running) {
            startWork(intent, flags, startId);
        }
        if (DaemonEnv.sApp != null && DaemonEnv.sServiceClass != null) {
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            // In this stub the service sets its own repeating alarm; HelloDaemon does this
            // scheduling in a separate watchdog service, using JobScheduler on newer Android
            // versions.
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + DaemonEnv.sWakeUpInterval,
                    DaemonEnv.sWakeUpInterval, alarmIntent());
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStartCommand(intent, 0, 0);
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // This stub only reports the kill; HelloDaemon's AbsWorkService also starts the work
        // service again here.
        onServiceKilled(rootIntent);
    }

    @Override
    public void onDestroy() {
        // As in onTaskRemoved, this stub does not restart the service.
        onServiceKilled(null);
    }
}
