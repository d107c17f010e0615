package com.syvitia.app.utils.sdkinit;

import android.app.Application;

import com.syvitia.app.global.AppConstants;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

/**
 * Sets up the base libraries: XUtil and XUI (context for their helpers), XHttp (pointed at the
 * backend base URL setting) and XRouter. XPage finds the @Page fragments by itself.
 */
public final class XBasicLibInit {

    private XBasicLibInit() {
    }

    public static void init(Application application) {
        XUtil.init(application);
        XUI.init(application);
        XHttpSDK.setBaseUrl(AppConstants.getBaseUrl());
        XRouter.init(application);
    }
}
