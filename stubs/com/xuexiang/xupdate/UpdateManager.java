// Stand-in for XUpdate's UpdateManager (library not served): one version check. It asks the HTTP
// service for the update URL (GET), hands the answer to the parser, and
// passes a found version to the downloader; no version found means nothing happens.
package com.xuexiang.xupdate;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;

import java.util.HashMap;

public final class UpdateManager {
    public static class Builder {
        private String mUpdateUrl;
        // the global parser and downloader set on XUpdate
        private IUpdateParser mParser = XUpdate.get().mParser;
        private IUpdateDownloader mDownloader = XUpdate.get().mDownloader != null ? XUpdate.get().mDownloader : new DefaultUpdateDownloader();

        Builder(Context context) {
        }

        public Builder updateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public void update() {
            IUpdateHttpService http = XUpdate.get().mHttpService;
            http.asyncGet(mUpdateUrl, new HashMap<String, Object>(), new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    UpdateEntity entity;
                    try {
                        entity = mParser.parseJson(result);
                    } catch (Exception e) {
                        XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, e.getMessage()));
                        return;
                    }
                    if (entity != null) {
                        mDownloader.startDownload(entity, null);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NET_REQUEST, throwable.getMessage()));
                }
            });
        }
    }
}
