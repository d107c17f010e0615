// Stand-in for XUtil's JsonUtil (library not served): JSON through Gson.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    // fromJson: JSON text to an object of the type
    public static <T> T a(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    // toJson: object to JSON text
    public static String b(Object object) {
        return GSON.toJson(object);
    }
}
