// Stand-in for XRouter's TextUtils (library not served).
package com.xuexiang.xrouter.utils;

public final class TextUtils {
    // Null or no characters
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
