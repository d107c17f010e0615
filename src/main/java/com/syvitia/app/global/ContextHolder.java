package com.syvitia.app.global;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. MyApp sets it first
 * thing in onCreate.
 */
public final class ContextHolder {

    private static Context sContext;

    private ContextHolder() {
    }

    public static void setContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
