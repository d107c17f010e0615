package com.syvitia.app.utils.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

/**
 * Application-level actions.
 */
public final class AppManager {

    private AppManager() {
    }

    /** Starts the app again from its launcher activity in a fresh process. */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
