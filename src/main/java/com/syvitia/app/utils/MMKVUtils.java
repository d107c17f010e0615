package com.syvitia.app.utils;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * <PRE>
 * desc   : MMKV工具类
 * </PRE>
 */
public final class MMKVUtils {

    private static MMKV mmkv;

    private MMKVUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Call this once before any other method here. The lazy fallback in getMmkv still needs MMKV
     * itself to be initialized.
     */
    public static void initialize(Context context) {
        // Passing the application context keeps the static MMKV setup from holding on to an
        // Activity.
        MMKV.initialize(context.getApplicationContext());
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * 获取mmkv句柄
     *
     * @return mmkv
     */
    public static MMKV getMmkv() {
        // Both paths yield the same default instance, so callers get a handle even if initialize
        // never stored one here.
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    /**
     * Put value with key
     *
     * @param key   Key
     * @param value Put value
     * @return Whether the put is successful
     */
    public static boolean putValue(final String key, final Object value) {
        // The runtime type of value picks the encode overload, so reads must use the same type: 5
        // is stored as an int and 5L as a long. A null value or an unlisted type such as Short or
        // List stores nothing and returns false. Any earlier value under the key stays in place.
        if (value instanceof Integer) {
            return getMmkv().encode(key, (Integer) value);
        } else if (value instanceof Float) {
            return getMmkv().encode(key, (Float) value);
        } else if (value instanceof String) {
            return getMmkv().encode(key, (String) value);
        } else if (value instanceof Boolean) {
            return getMmkv().encode(key, (Boolean) value);
        } else if (value instanceof Long) {
            return getMmkv().encode(key, (Long) value);
        } else if (value instanceof Double) {
            return getMmkv().encode(key, (Double) value);
        } else if (value instanceof Parcelable) {
            return getMmkv().encode(key, (Parcelable) value);
        } else if (value instanceof byte[]) {
            return getMmkv().encode(key, (byte[]) value);
        } else if (value instanceof Set) {
            // The cast is unchecked, so the elements are expected to be strings.
            return getMmkv().encode(key, (Set<String>) value);
        }
        return false;
    }

    /**
     * Get value with key
     *
     * @param key          Key
     * @param defaultValue Default value
     * @return value if key exists or {@code defaultValue} otherwise
     */
    public static Object getValue(final String key, final Object defaultValue) {
        // The runtime type of the default picks the decoder, so it must match how the key was
        // written. A null default, a Parcelable default or any unlisted type returns null without
        // reading the store.
        if (defaultValue instanceof Integer) {
            return getMmkv().decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Float) {
            return getMmkv().decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof String) {
            return getMmkv().decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return getMmkv().decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return getMmkv().decodeLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Double) {
            return getMmkv().decodeDouble(key, (Double) defaultValue);
        } else if (defaultValue instanceof byte[]) {
            return getMmkv().decodeBytes(key);
        } else if (defaultValue instanceof Set) {
            return getMmkv().decodeStringSet(key, (Set) defaultValue);
        }
        return null;
    }

    /**
     * Get boolean value with key
     *
     * @param key          Key
     * @param defaultValue Default value
     * @return boolean value if key exists or {@code defaultValue} otherwise
     */
    public static boolean getBoolean2(final String key, final boolean defaultValue) {
        boolean result;
        // The "2" getters catch any exception from the store, print it and return the default, so
        // a read never throws to the caller.
        try {
            result = getMmkv().getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultValue;
        }
        ;
        return result;
    }

    /**
     * Get long Number value with key
     *
     * @param key          Key
     * @param defaultValue Default value
     * @return long value if key is found or {@code defaultValue} otherwise
     */
    public static long getLong2(final String key, final long defaultValue) {
        long result;
        try {
            result = getMmkv().getLong(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultValue;
        }
        ;
        return result;
    }

    /**
     * Get float Number value with key
     *
     * @param key          Key
     * @param defaultValue Default value
     * @return float value if key is found or {@code defaultValue} otherwise
     */
    public static float getFloat2(final String key, final float defaultValue) {
        float result;
        try {
            result = getMmkv().getFloat(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultValue;
        }
        ;
        return result;
    }

    /**
     * Get String value with key
     *
     * @param key          Key
     * @param defaultValue Default value
     * @return String value if key exists or {@code defaultValue} otherwise
     */
    public static String getString2(final String key, final String defaultValue) {
        String result;
        try {
            result = getMmkv().getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultValue;
        }
        ;
        return result;
    }

    /**
     * Get int Number value with key.
     *
     * @param key          Key
     * @param defaultValue Default value
     * @return int value if key is found or {@code defaultValue} otherwise
     */
    public static int getInt2(final String key, final int defaultValue) {
        int result;
        try {
            result = getMmkv().getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultValue;
        }
        ;
        return result;
    }

    /**
     * Get double Number value with key
     *
     * @param key          Key
     * @param defaultValue Default value
     * @return double value if key is found or {@code defaultValue} otherwise
     */
    public static double getDouble(final String key, final double defaultValue) {
        double result;
        try {
            result = getMmkv().decodeDouble(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultValue;
        }
        ;
        return result;
    }

    /**
     * Get parcelable value with key
     *
     * @param key   Key
     * @param clazz Type of the parcel object
     * @return Parcel object if key exists or {@code null} otherwise
     */
    public static <T extends Parcelable> T getParcelable(final String key, Class<T> clazz) {
        // Nothing is caught here, so a failing decode reaches the caller. The overload that takes
        // a default catches instead.
        return getMmkv().decodeParcelable(key, clazz);
    }

    /**
     * Get parcelable value with key
     *
     * @param key          Key
     * @param clazz        Type of the parcel object
     * @param defaultValue Default Object
     * @return Parcel object if key exists or {@code defaultValue} otherwise
     */
    public static <T extends Parcelable> T getParcelable(final String key, Class<T> clazz,
                                                          final T defaultValue) {
        T result;
        try {
            result = getMmkv().decodeParcelable(key, clazz, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = defaultValue;
        }
        ;
        return result;
    }

    /**
     * 查询某个key是否已经存在
     *
     * @return 是否已经存在
     */
    public static boolean containsKey2(final String key) {
        return getMmkv().containsKey(key);
    }

    /**
     * 移除某个key对
     */
    public static void remove2(final String key) {
        getMmkv().remove(key).apply();
    }

}
