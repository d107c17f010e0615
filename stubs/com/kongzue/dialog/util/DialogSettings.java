// Stand-in for Kongzue DialogV3's DialogSettings (library not served): global dialog options.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE {
        STYLE_MATERIAL, STYLE_IOS
    }

    public enum THEME {
        LIGHT, DARK
    }

    /** isUseBlur */
    public static boolean a;
    /** DEBUGMODE */
    public static boolean q;
    /** autoShowInputKeyboard */
    public static boolean z;
    /** style */
    public static STYLE c = STYLE.STYLE_MATERIAL;
    /** theme */
    public static THEME d = THEME.LIGHT;

    /** init: resets the options to their defaults */
    public static void a() {
        a = false;
        q = false;
        z = false;
        c = STYLE.STYLE_MATERIAL;
        d = THEME.LIGHT;
    }
}
