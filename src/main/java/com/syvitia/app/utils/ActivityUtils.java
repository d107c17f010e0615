package com.syvitia.app.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Activity state helpers of the app (starting activities goes through XUtil's ActivityUtils).
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Whether an activity of the given class name is at the top or the root of one of the app's tasks. */
    public static boolean isActivityRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if ((task.topActivity != null && className.equals(task.topActivity.getClassName()))
                    || (task.baseActivity != null && className.equals(task.baseActivity.getClassName()))) {
                return true;
            }
        }
        return false;
    }
}
