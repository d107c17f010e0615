// Stand-in for XUtil (library not served): holds the application context and the activity stack
// helper that the other XUtil helpers use; init(Application) must run first.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xutil.app.ActivityLifecycleHelper;

public final class XUtil {
    private static Application sContext;
    private static ActivityLifecycleHelper sLifecycleHelper;

    public static void init(Application application) {
        sContext = application;
        sLifecycleHelper = new ActivityLifecycleHelper();
        application.registerActivityLifecycleCallbacks(sLifecycleHelper);
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUtil.init(Application) has not been called");
        }
        return sContext;
    }

    public static ActivityLifecycleHelper getActivityLifecycleHelper() {
        return sLifecycleHelper;
    }

}
