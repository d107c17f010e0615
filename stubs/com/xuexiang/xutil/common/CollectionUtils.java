// Stand-in for XUtil's CollectionUtils (library not served).
package com.xuexiang.xutil.common;

public final class CollectionUtils {
    // Index of the first element equal to value, or -1
    public static <T> int arrayIndexOf(T[] array, T value) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == null ? value == null : array[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
