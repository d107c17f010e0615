package com.syvitia.app.utils.sdkinit;

import android.app.Application;

import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.update.CustomUpdateDownloader;
import com.syvitia.app.utils.update.CustomUpdateFailureListener;
import com.syvitia.app.utils.update.CustomUpdateParser;
import com.syvitia.app.utils.update.XHttpUpdateHttpServiceImpl;
import com.xuexiang.xupdate.XUpdate;

/**
 * Sets up the in-app update library with the app's own HTTP service (XHttp), parser, downloader
 * and failure handling, then checks the backend for a new version once a start.
 */
public final class XUpdateInit {

    private XUpdateInit() {
    }

    public static void init(Application application) {
        XUpdate.get()
                .setIUpdateHttpService(new XHttpUpdateHttpServiceImpl())
                .setIUpdateParser(new CustomUpdateParser())
                .setIUpdateDownLoader(new CustomUpdateDownloader())
                .setOnUpdateFailureListener(new CustomUpdateFailureListener())
                .init(application);
        XUpdate.newBuild(application).updateUrl(AppConstants.CHECK_UPDATE_URL).update();
    }
}
