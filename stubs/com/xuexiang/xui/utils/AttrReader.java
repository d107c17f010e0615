// Part of the XUI stand-in (library not served): reads the app-namespace layout attributes of the
// XUI views by attribute name, so the views need no R class of their own.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class AttrReader {

    /**
     * Matches by name in any namespace and sees only attributes written on the tag, so values from
     * a style or theme are missed, unlike obtainStyledAttributes.
     */
    private static int index(AttributeSet attrs, String name) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int resId(AttributeSet attrs, String name) {
        int i = index(attrs, name);
        return i < 0 ? 0 : attrs.getAttributeResourceValue(i, 0);
    }

    public static CharSequence text(Context context, AttributeSet attrs, String name) {
        int i = index(attrs, name);
        if (i < 0) {
            return null;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? context.getText(res) : attrs.getAttributeValue(i);
    }

    public static boolean bool(Context context, AttributeSet attrs, String name, boolean def) {
        int i = index(attrs, name);
        if (i < 0) {
            return def;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? context.getResources().getBoolean(res) : attrs.getAttributeBooleanValue(i, def);
    }

    public static int integer(Context context, AttributeSet attrs, String name, int def) {
        int i = index(attrs, name);
        if (i < 0) {
            return def;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? context.getResources().getInteger(res) : attrs.getAttributeIntValue(i, def);
    }

    public static int color(Context context, AttributeSet attrs, String name, int def) {
        int i = index(attrs, name);
        if (i < 0) {
            return def;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? context.getColor(res) : attrs.getAttributeIntValue(i, def);
    }

    /** A dimension in pixels, from a dimen resource or a literal such as "8.0dip", "8dp", "12px" or "14sp". */
    public static float dimension(Context context, AttributeSet attrs, String name, float def) {
        int i = index(attrs, name);
        if (i < 0) {
            return def;
        }
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return context.getResources().getDimension(res);
        }
        String raw = attrs.getAttributeValue(i);
        // Only these suffixes are read; a pt, in or mm literal gives def here, though Android
        // dimension attributes accept them.
        String[][] units = {{"dip", "1"}, {"dp", "1"}, {"sp", "2"}, {"px", "0"}};
        for (String[] unit : units) {
            if (raw != null && raw.endsWith(unit[0])) {
                float value = Float.parseFloat(raw.substring(0, raw.length() - unit[0].length()));
                return TypedValue.applyDimension(Integer.parseInt(unit[1]), value, context.getResources().getDisplayMetrics());
            }
        }
        return def;
    }
}
