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
    public static boolean isUseBlur;
    /** DEBUGMODE */
    public static boolean DEBUGMODE;
    /** autoShowInputKeyboard */
    public static boolean autoShowInputKeyboard;
    /** style */
    public static STYLE style = STYLE.STYLE_MATERIAL;
    /** theme */
    public static THEME theme = THEME.LIGHT;

    /** Resets the options to their defaults */
    public static void init() {
        isUseBlur = false;
        DEBUGMODE = false;
        autoShowInputKeyboard = false;
        style = STYLE.STYLE_MATERIAL;
        theme = THEME.LIGHT;
    }
}
