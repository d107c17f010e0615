// Stand-in for XRouter's TextUtils (library not served).
package com.xuexiang.xrouter.utils;

public final class TextUtils {
    // isEmpty: null or no characters
    public static boolean a(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
