// Stand-in for HelloDaemon's DaemonEnv (library not served): remembers the work service and its
// wake-up interval, and starts and binds that service.
package com.xdandroid.hellodaemon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class DaemonEnv {
    static Context sApp;
    static Class<? extends AbsWorkService> sServiceClass;
    static int sWakeUpInterval = 6 * 60 * 1000;

    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer wakeUpInterval) {
        sApp = app.getApplicationContext();
        sServiceClass = serviceClass;
        if (wakeUpInterval != null) {
            sWakeUpInterval = wakeUpInterval;
        }
    }

    public static void startServiceMayBind(Class<? extends android.app.Service> serviceClass) {
        if (sApp == null) {
            return;
        }
        Intent intent = new Intent(sApp, serviceClass);
        sApp.startService(intent);
        // Binds anew on each call, unlike HelloDaemon, which remembers each bound service's
        // connection and skips binding it again.
        sApp.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                startServiceMayBind(serviceClass);
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
