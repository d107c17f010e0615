// Stand-in for XUtil's ActivityUtils (library not served): starts activities from the app context.
package com.xuexiang.xutil.app;

import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {
    // Starts the intent (as a new task when no activity starts it)
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XUtil.getContext().startActivity(intent);
    }

    // Starts the activity of this class
    public static void startActivity(Class<?> clazz) {
        startActivity(new Intent(XUtil.getContext(), clazz));
    }
}
