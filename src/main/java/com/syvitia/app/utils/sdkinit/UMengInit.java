/*
 * Starts the Umeng SDK for phone devices with the app key from the build, a fixed channel name and
 * null as the last argument.
 */
package com.syvitia.app.utils.sdkinit;

import android.app.Application;

import com.syvitia.app.BuildConfig;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng analytics (release builds only; see MyApp.initSdks).
 */
public final class UMengInit {

    private UMengInit() {
    }

    public static void init(Application application) {
        UMConfigure.init(application, BuildConfig.UMENG_APP_KEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
