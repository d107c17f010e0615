/*
 * Every public method ends in show, which picks a toast length and displays the text with the
 * context from ContextHolder. On the main thread the toast is shown directly. From any other
 * thread it is posted to a Handler on the main looper, so it is queued rather than shown in place.
 */
package com.syvitia.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syvitia.app.global.ContextHolder;

/**
 * Short messages to the user as toasts, from any thread.
 */
public final class XToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private XToastUtils() {
    }

    public static void toast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void info(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void success(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /** duration in milliseconds; more than 2 s gives a long toast. */
    public static void success(String message, int duration) {
        // For example, 3000 gives a long toast, while 2000 or less, including zero and negatives,
        // gives a short one; no other use is made of the millisecond value.
        show(message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void warning(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void error(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void error(Throwable error) {
        error(error.getMessage());
    }

    private static void show(String message, int length) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextHolder.getContext(), message, length).show();
        } else {
            MAIN.post(() -> Toast.makeText(ContextHolder.getContext(), message, length).show());
        }
    }
}
