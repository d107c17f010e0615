package com.syvitia.app.utils.sdkinit;

import android.app.Application;

import com.syvitia.app.utils.update.CustomUpdateFailureListener;
import com.syvitia.app.utils.update.XHttpUpdateHttpServiceImpl;
import com.xuexiang.xupdate.XUpdate;

/**
 * Sets up the in-app update library with the app's own HTTP service (XHttp) and failure handling.
 * A version check (none is started in the app) takes CustomUpdateParser and
 * CustomUpdateDownloader through XUpdate.newBuild(...).
 */
public final class XUpdateInit {

    private XUpdateInit() {
    }

    public static void init(Application application) {
        XUpdate.get()
                .setIUpdateHttpService(new XHttpUpdateHttpServiceImpl())
                .setOnUpdateFailureListener(new CustomUpdateFailureListener())
                .init(application);
    }
}
