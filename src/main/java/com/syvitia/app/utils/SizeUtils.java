package com.syvitia.app.utils;

import android.content.res.Resources;

/**
 * Unit conversion.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    /** dp to pixels on this device, rounded. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
