// Stand-in for XHttp2's IProgressResponseCallBack (library not served): upload progress of a file.
package com.xuexiang.xhttp2.callback.impl;

public interface IProgressResponseCallBack {
    // onResponseProgress: bytes written so far of the whole length
    void a(long bytesWritten, long contentLength, boolean done);
}
