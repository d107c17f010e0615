/*
 * Bridges XUpdate's network interface onto XHttp. Version checks go out as GET with the parameters
 * attached, or as POST with the parameters as a JSON body. Each request forwards XHttp's success
 * and error callbacks unchanged to the XUpdate callback. Downloads are registered with XHttpSDK
 * under their URL, which is the same key that cancelDownload uses to stop them.
 */
package com.syvitia.app.utils.update;

import androidx.annotation.NonNull;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xutil.file.FileUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.syvitia.app.utils.XToastUtils;

import java.util.Map;

public class XHttpUpdateHttpServiceImpl implements IUpdateHttpService {
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        // keepJson(true) asks XHttp to pass the response string through as is, so XUpdate's parser
        // receives the body text rather than a converted result.
        XHttp.get(url)
                .params(params)
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        callBack.onSuccess(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        callBack.onError(e);
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        // Unlike asyncGet, the parameter map is serialized with JsonUtil and sent as a JSON
        // request body instead of as request parameters.
        XHttp.post(url)
                .upJson(JsonUtil.toJson(params))
                .keepJson(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        callBack.onSuccess(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        callBack.onError(e);
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull DownloadCallback callback) {
        // The request is stored under the url as its key, so cancelDownload must be given the same
        // url string to stop it. isUseBaseUrl(false) uses the url as given instead of joining it
        // to a configured base URL.
        XHttpSDK.addRequest(url, XHttp.downLoad(url)
                .savePath(path)
                .saveName(fileName)
                .isUseBaseUrl(false)
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void update(long downLoadSize, long totalSize, boolean done) {
                        // Progress is a fraction: 512 of 2048 bytes gives 0.25. The division is in
                        // float, so a totalSize of 0 yields NaN or infinity rather than throwing
                        // an exception.
                        callback.onProgress((float) downLoadSize / totalSize, totalSize);
                    }

                    @Override
                    public void onComplete(String path) {
                        // XHttp reports the saved file path; it is wrapped as a File for XUpdate.
                        callback.onSuccess(FileUtils.getFileByPath(path));
                    }
                }));
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        // The toast appears even if no download with this url is running.
        XToastUtils.info("已取消更新");
        // 下载请求以url作为标识，按url取消
        XHttpSDK.cancelRequest((Object) url);
    }
}
