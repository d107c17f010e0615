// Stand-in for XUI's ResUtils (library not served): reads the app's resources through the
// application context given to XUI.init.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;

public final class ResUtils {

    public static int getColor(int resId) {
        return ContextCompat.getColor(XUI.getContext(), resId);
    }

    // getColor: the color value of a color resource.
    public static int b(int resId) {
        return getColor(resId);
    }

    public static ColorStateList getColors(int resId) {
        return ContextCompat.getColorStateList(XUI.getContext(), resId);
    }

    // getColors: the color state list of a color resource.
    public static ColorStateList c(int resId) {
        return getColors(resId);
    }

    // getVectorDrawable: a (vector) drawable resource inflated for the given context.
    public static Drawable c(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(XUI.getContext(), resId);
    }

    // getDrawable: a drawable resource.
    public static Drawable g(int resId) {
        return getDrawable(resId);
    }

    public static String getString(int resId) {
        return XUI.getContext().getString(resId);
    }

    // getString: a string resource.
    public static String i(int resId) {
        return getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return XUI.getContext().getResources().getStringArray(resId);
    }

    // getStringArray: a string-array resource.
    public static String[] j(int resId) {
        return getStringArray(resId);
    }
}
