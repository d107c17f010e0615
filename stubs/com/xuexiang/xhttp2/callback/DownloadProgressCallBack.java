// Stand-in for XHttp2's DownloadProgressCallBack (library not served): start, progress, end or
// failure of a file download, delivered on the main thread.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class DownloadProgressCallBack<T> {
    // onStart
    public abstract void c();

    // onError
    public abstract void a(ApiException e);

    // update: bytes downloaded so far of the whole length
    public abstract void a(long bytesRead, long contentLength, boolean done);

    // onComplete: path of the saved file
    public abstract void a(String path);
}
