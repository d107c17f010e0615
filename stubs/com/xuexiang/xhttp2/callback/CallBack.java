// Stand-in for XHttp2's CallBack (library not served): result of a request, delivered on the main
// thread; T is the type the answer's data is read as.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class CallBack<T> {
    public void onSuccess(T response) throws Throwable {
    }

    public void onError(ApiException e) {
    }
}
