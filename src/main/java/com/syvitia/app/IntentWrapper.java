package com.syvitia.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

/**
 * Asks the system to let the app keep running in the background (battery optimisation white
 * list), so that reminders fire on time.
 */
public final class IntentWrapper {

    private IntentWrapper() {
    }

    /**
     * Shows why (reason) and opens the system request to ignore battery optimisation for this
     * app, or the battery optimisation list when the app is already exempt.
     */
    @SuppressLint("BatteryLife")
    public static void requestWhiteList(Activity activity, String reason) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        Intent intent;
        if (pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
