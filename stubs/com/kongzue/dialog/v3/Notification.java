// Stand-in for Kongzue DialogV3's Notification (library not served): the global notification mode.
package com.kongzue.dialog.v3;

public class Notification {
    public enum Mode {
        TOAST, FLOATING_WINDOW
    }

    /** mode */
    public static Mode mode = Mode.TOAST;
}
