// Stand-in for pager-layoutmanager's PagerConfig (library not served).
package com.gcssloop.widget;

public class PagerConfig {
    private static boolean showLog;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    static boolean isShowLog() {
        return showLog;
    }
}
