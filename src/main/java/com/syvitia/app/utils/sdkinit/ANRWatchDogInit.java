/*
 * Starts, at most once, a daemon thread that every 5 s posts an increment of a counter to the main
 * thread. If the counter has not moved after the sleep, it logs the main thread's current stack as
 * a warning. An interrupt ends the thread.
 */
package com.syvitia.app.utils.sdkinit;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Watches the main thread: when it has not run a posted tick within 5 s, the main thread's stack
 * is logged as a likely ANR.
 */
public final class ANRWatchDogInit {

    private static final String TAG = "ANRWatchDog";
    private static final long TIMEOUT_MS = 5000;

    /**
     * Written only by runnables posted to the main thread and read by the watchdog thread;
     * volatile makes each increment visible across the two threads.
     */
    private static volatile long tick;
    private static boolean started;

    private ANRWatchDogInit() {
    }

    public static synchronized void init() {
        if (started) {
            return;
        }
        started = true;
        Handler main = new Handler(Looper.getMainLooper());
        Thread watchDog = new Thread(() -> {
            while (true) {
                long before = tick;
                main.post(() -> tick++);
                try {
                    Thread.sleep(TIMEOUT_MS);
                } catch (InterruptedException e) {
                    return;
                }
                if (tick == before) {
                    Throwable stack = new Throwable("Main thread blocked for " + TIMEOUT_MS + " ms");
                    stack.setStackTrace(Looper.getMainLooper().getThread().getStackTrace());
                    Log.w(TAG, stack);
                }
            }
        }, TAG);
        watchDog.setDaemon(true);
        watchDog.start();
    }
}
