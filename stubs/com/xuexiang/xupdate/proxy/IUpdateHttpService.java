// Stand-in for XUpdate's IUpdateHttpService (library not served): the HTTP the update check and the
// apk download go through.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {
    // asyncGet: GET of the version check
    void a(String url, Map<String, Object> params, Callback callBack);

    // asyncPost: POST of the version check
    void b(String url, Map<String, Object> params, Callback callBack);

    // download: saves url as path/fileName
    void a(String url, String path, String fileName, DownloadCallback callback);

    // cancelDownload: cancels the download of url
    void a(String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    interface DownloadCallback {
        void onStart();

        // onProgress: share done (0..1) of total bytes
        void a(float progress, long total);

        // onSuccess: the saved file
        void a(File file);

        void onError(Throwable throwable);
    }
}
