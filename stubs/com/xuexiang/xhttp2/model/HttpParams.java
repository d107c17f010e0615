// Stand-in for XHttp2's HttpParams (library not served): request parameters in insertion order.
package com.xuexiang.xhttp2.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final Map<String, String> mParams = new LinkedHashMap<>();

    /** Adds the parameter as text; a null value is left out. */
    public HttpParams put(String key, Object value) {
        if (key != null && value != null) {
            mParams.put(key, String.valueOf(value));
        }
        return this;
    }

    public Map<String, String> getParams() {
        return mParams;
    }
}
