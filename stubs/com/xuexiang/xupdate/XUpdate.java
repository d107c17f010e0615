// Stand-in for XUpdate (library not served): global update settings (HTTP service, parser, downloader,
// failure listener) and the entry point of a version check.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateDownloader;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private Application mContext;
    IUpdateHttpService mHttpService;
    IUpdateParser mParser;
    IUpdateDownloader mDownloader;
    private OnUpdateFailureListener mFailureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    // The application context given to init
    public static Context getContext() {
        return INSTANCE.mContext;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    public XUpdate setIUpdateParser(IUpdateParser parser) {
        mParser = parser;
        return this;
    }

    public XUpdate setIUpdateDownLoader(IUpdateDownloader downloader) {
        mDownloader = downloader;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    public void init(Application application) {
        mContext = application;
    }

    static void onUpdateError(UpdateError error) {
        if (INSTANCE.mFailureListener != null) {
            INSTANCE.mFailureListener.onFailure(error);
        }
    }
}
