// Stand-in for XUpdate's IUpdateHttpService (library not served): the HTTP the update check and the
// apk download go through.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {
    // GET of the version check
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    // POST of the version check
    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    // Saves url as path/fileName
    void download(String url, String path, String fileName, DownloadCallback callback);

    // Cancels the download of url
    void cancelDownload(String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    interface DownloadCallback {
        void onStart();

        // Share done (0..1) of total bytes
        void onProgress(float progress, long total);

        // The saved file
        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
