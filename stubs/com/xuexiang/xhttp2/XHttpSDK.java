// Stand-in for XHttp2's XHttpSDK (library not served): the base URL that relative request URLs are
// resolved against (a setting; it must point at the backend on this machine), and the requests kept
// under a tag for cancelling.
package com.xuexiang.xhttp2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;

public final class XHttpSDK {
    private static final Map<Object, Disposable> REQUESTS = new ConcurrentHashMap<>();
    private static volatile String sBaseUrl;

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    // Keeps the request under the tag
    public static void addRequest(Object tag, Disposable disposable) {
        REQUESTS.put(tag, disposable);
    }

    // Cancels the request kept under the tag
    public static void cancelRequest(Object tag) {
        Disposable disposable = REQUESTS.remove(tag);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
