// Stand-in for XUtil's JsonUtil (library not served): JSON through Gson.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    // JSON text to an object of the type
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    // Object to JSON text
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
