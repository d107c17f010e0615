// Stand-in for XHttp2's BaseRequest (library not served): a request sent with okhttp. A relative URL is
// resolved against XHttpSDK's base URL. The backend answers JSON {"Code":0,"Msg":"","Data":...}:
// Code 0 hands Data, read as the callback's type, to onSuccess; another Code gives an ApiException
// (Code, Msg). With keepJson the whole answer text is handed over instead. Callbacks run on the main thread.
package com.xuexiang.xhttp2.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    /**
     * Every request goes through this one client with okhttp's default timeouts and no retries or
     * cache, unlike XHttp2, where a request or its settings can set the timeout, retry count and
     * cache mode.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String mUrl;
    final HttpParams mParams = new HttpParams();
    private boolean mKeepJson;
    boolean mUseBaseUrl = true;

    BaseRequest(String url) {
        mUrl = url;
    }

    public R params(HttpParams params) {
        mParams.getParams().putAll(params.getParams());
        return (R) this;
    }

    public R params(String key, Object value) {
        mParams.put(key, value);
        return (R) this;
    }

    public R params(Map<String, Object> params) {
        for (Map.Entry<String, Object> e : params.entrySet()) {
            mParams.put(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    // Hands the whole answer text to the callback, without reading Code/Data
    public R keepJson(boolean keepJson) {
        mKeepJson = keepJson;
        return (R) this;
    }

    /** The okhttp request for the resolved URL. */
    abstract Request buildRequest(String url);

    public <T> Disposable execute(CallBack<T> callBack) {
        Call call;
        try {
            call = CLIENT.newCall(buildRequest(url()));
        } catch (IllegalArgumentException | IllegalStateException e) {
            runOnMain(() -> callBack.onError(new ApiException(e.getMessage(), ApiException.UNKNOWN)));
            return disposable(null);
        }
        Type type = dataType(callBack);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, callBack, new ApiException(e.getMessage(), ApiException.UNKNOWN));
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object data;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new ApiException("HTTP " + response.code() + " " + response.message(), response.code());
                    }
                    data = parse(body.string(), type);
                } catch (ApiException e) {
                    fail(c, callBack, e);
                    return;
                } catch (IOException | RuntimeException e) {
                    fail(c, callBack, new ApiException(e.getMessage(), ApiException.UNKNOWN));
                    return;
                }
                runOnMain(() -> {
                    if (c.isCanceled()) {
                        return;
                    }
                    try {
                        callBack.onSuccess((T) data);
                    } catch (Throwable t) {
                        Log.e("XHttp", "onSuccess failed", t);
                        callBack.onError(new ApiException(String.valueOf(t.getMessage()), ApiException.UNKNOWN));
                    }
                });
            }
        });
        return disposable(call);
    }

    private Object parse(String text, Type type) throws ApiException {
        JsonElement data;
        if (mKeepJson) {
            if (type == String.class) {
                return text;
            }
            data = JsonParser.parseString(text);
        } else {
            JsonElement root = JsonParser.parseString(text);
            if (!root.isJsonObject() || !root.getAsJsonObject().has("Code")) {
                throw new ApiException("Unreadable answer: " + text, ApiException.UNKNOWN);
            }
            JsonObject result = root.getAsJsonObject();
            int code = result.get("Code").getAsInt();
            if (code != 0) {
                JsonElement msg = result.get("Msg");
                throw new ApiException(msg == null || msg.isJsonNull() ? "" : msg.getAsString(), code);
            }
            data = result.get("Data");
        }
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (type == String.class) {
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        return GSON.fromJson(data, type);
    }

    /** The type argument T of the callback's class; String when it can't be known. */
    private static Type dataType(Object callBack) {
        Type t = callBack.getClass().getGenericSuperclass();
        while (t instanceof Class && t != Object.class) {
            t = ((Class<?>) t).getGenericSuperclass();
        }
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType || arg instanceof GenericArrayType) {
                return arg;
            }
        }
        return String.class;
    }

    private static void fail(Call call, CallBack<?> callBack, ApiException e) {
        runOnMain(() -> {
            if (!call.isCanceled()) {
                callBack.onError(e);
            }
        });
    }

    String url() {
        if (mUrl.startsWith("http://") || mUrl.startsWith("https://") || !mUseBaseUrl) {
            return mUrl;
        }
        String base = XHttpSDK.getBaseUrl();
        if (base == null) {
            throw new IllegalStateException("No base URL: XHttpSDK.setBaseUrl was not called");
        }
        if (base.endsWith("/") && mUrl.startsWith("/")) {
            return base + mUrl.substring(1);
        }
        return base.endsWith("/") || mUrl.startsWith("/") ? base + mUrl : base + "/" + mUrl;
    }

    /** A GET of the URL with the parameters in the query. */
    Request buildGet(String url) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : mParams.getParams().entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Disposing cancels the call (a null call is disposed already). */
    static Disposable disposable(Call call) {
        return new Disposable() {
            @Override
            public void dispose() {
                if (call != null) {
                    call.cancel();
                }
            }

            @Override
            public boolean isDisposed() {
                return call == null || call.isCanceled();
            }
        };
    }
}
