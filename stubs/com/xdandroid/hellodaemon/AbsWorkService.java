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

    /** shouldStopService */
    public abstract Boolean c(Intent intent, int flags, int startId);

    /** isWorkRunning */
    public abstract Boolean a(Intent intent, int flags, int startId);

    /** startWork */
    public abstract void e(Intent intent, int flags, int startId);

    /** stopWork */
    public abstract void g(Intent intent, int flags, int startId);

    /** onBind */
    public abstract IBinder a(Intent intent, Void alwaysNull);

    /** onServiceKilled */
    public abstract void b(Intent rootIntent);

    private static PendingIntent alarmIntent() {
        return PendingIntent.getService(DaemonEnv.sApp, 1, new Intent(DaemonEnv.sApp, DaemonEnv.sServiceClass),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** cancelJobAlarmSub: stops the periodic re-start */
    public static void a() {
        if (DaemonEnv.sApp == null || DaemonEnv.sServiceClass == null) {
            return;
        }
        AlarmManager am = (AlarmManager) DaemonEnv.sApp.getSystemService(ALARM_SERVICE);
        am.cancel(alarmIntent());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Boolean shouldStop = c(intent, flags, startId);
        if (shouldStop != null && shouldStop) {
            g(intent, flags, startId);
            a();
            stopSelf();
            return START_NOT_STICKY;
        }
        Boolean running = a(intent, flags, startId);
        if (running == null || !running) {
            e(intent, flags, startId);
        }
        if (DaemonEnv.sApp != null && DaemonEnv.sServiceClass != null) {
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + DaemonEnv.sWakeUpInterval,
                    DaemonEnv.sWakeUpInterval, alarmIntent());
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStartCommand(intent, 0, 0);
        return a(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        b(rootIntent);
    }

    @Override
    public void onDestroy() {
        b(null);
    }
}
