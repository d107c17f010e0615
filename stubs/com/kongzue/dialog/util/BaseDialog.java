// Stand-in for Kongzue DialogV3's BaseDialog (library not served): where a dialog sits.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
    public enum ALIGN {
        DEFAULT, TOP, BOTTOM
    }
}
