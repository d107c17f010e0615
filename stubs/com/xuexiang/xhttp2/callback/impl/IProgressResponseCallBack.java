// Stand-in for XHttp2's IProgressResponseCallBack (library not served): upload progress of a file.
package com.xuexiang.xhttp2.callback.impl;

public interface IProgressResponseCallBack {
    // Bytes written so far of the whole length
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
