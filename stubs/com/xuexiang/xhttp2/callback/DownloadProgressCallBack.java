// Stand-in for XHttp2's DownloadProgressCallBack (library not served): start, progress, end or
// failure of a file download, delivered on the main thread.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class DownloadProgressCallBack<T> {
    public abstract void onStart();

    public abstract void onError(ApiException e);

    // Bytes downloaded so far of the whole length
    public abstract void update(long bytesRead, long contentLength, boolean done);

    // Path of the saved file
    public abstract void onComplete(String path);
}
