/*
 * Installs itself as the default uncaught-exception handler and wraps whatever handler was there
 * before. On a crash it logs the trace, then writes the thread name and the stack trace to a file
 * under the app's files directory, named with the time. After that it passes the same thread and
 * throwable on to the wrapped handler.
 */
package com.syvitia.app.utils.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records an uncaught exception in files/crash/crash_&lt;time&gt;.log, then hands it to the handler
 * that was installed before (which ends the process as usual).
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private final File crashDir;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.crashDir = new File(context.getFilesDir(), "crash");
        this.previous = previous;
    }

    public static void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashHandler) {
            // a new start of the application: record under its files, before the same handler
            current = ((CrashHandler) current).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context.getApplicationContext(), current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in " + thread.getName(), throwable);
        // The time has one-second resolution, so two crashes in the same second share a file name,
        // and the later write replaces the earlier file.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // If the directory is missing and cannot be created, no file is written, but the crash
        // still reaches the previous handler.
        if (crashDir.isDirectory() || crashDir.mkdirs()) {
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(crashDir, "crash_" + time + ".log")))) {
                out.println("thread: " + thread.getName());
                throwable.printStackTrace(out);
            } catch (IOException e) {
                Log.e(TAG, "Could not write the crash log", e);
            }
        }
        // With no earlier handler, the method returns after recording.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
