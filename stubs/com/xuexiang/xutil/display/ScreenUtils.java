// Stand-in for XUtil's ScreenUtils (library not served).
package com.xuexiang.xutil.display;

import com.xuexiang.xutil.XUtil;

public final class ScreenUtils {
    // getScreenHeight: screen height in pixels
    public static int f() {
        return XUtil.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
