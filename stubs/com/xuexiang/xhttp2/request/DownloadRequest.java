// Stand-in for XHttp2's DownloadRequest (library not served): a GET whose answer is saved as a file,
// with progress, end and failure delivered on the main thread.
package com.xuexiang.xhttp2.request;

import android.os.SystemClock;

import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private String mSavePath;
    private String mSaveName;

    public DownloadRequest(String url) {
        super(url);
    }

    // Directory the file is saved in
    public DownloadRequest savePath(String savePath) {
        mSavePath = savePath;
        return this;
    }

    // Name the file is saved under (default: the URL's last segment)
    public DownloadRequest saveName(String saveName) {
        mSaveName = saveName;
        return this;
    }

    // Whether a relative URL is resolved against the base URL
    public DownloadRequest isUseBaseUrl(boolean useBaseUrl) {
        mUseBaseUrl = useBaseUrl;
        return this;
    }

    @Override
    Request buildRequest(String url) {
        return buildGet(url);
    }

    // Downloads the file, reporting start, progress, then the saved path or the failure
    public Disposable execute(DownloadProgressCallBack<?> callBack) {
        callBack.onStart();
        String url;
        Call call;
        try {
            url = url();
            call = CLIENT.newCall(buildRequest(url));
        } catch (IllegalArgumentException | IllegalStateException e) {
            runOnMain(() -> callBack.onError(new ApiException(e.getMessage(), ApiException.UNKNOWN)));
            return disposable(null);
        }
        String name = mSaveName != null ? mSaveName : url.substring(url.lastIndexOf('/') + 1);
        File file = new File(mSavePath != null ? mSavePath : System.getProperty("java.io.tmpdir"), name);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    file.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long read = 0;
                    long lastReport = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            if (SystemClock.uptimeMillis() - lastReport > 100) {
                                lastReport = SystemClock.uptimeMillis();
                                long soFar = read;
                                runOnMain(() -> callBack.update(soFar, total, false));
                            }
                        }
                    }
                    long length = read;
                    runOnMain(() -> {
                        if (!c.isCanceled()) {
                            callBack.update(length, total < 0 ? length : total, true);
                            callBack.onComplete(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    fail(c, e);
                }
            }

            private void fail(Call c, IOException e) {
                runOnMain(() -> {
                    if (!c.isCanceled()) {
                        callBack.onError(new ApiException(e.getMessage(), ApiException.UNKNOWN));
                    }
                });
            }
        });
        return disposable(call);
    }
}
