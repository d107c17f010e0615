package com.syvitia.app.datamodel.wechat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvitia.app.datamodel.interfaces.OnRequestListener;

/**
 * Stand-in for the WeChat Pay SDK, which can't be had here: it pays nothing and answers every
 * order as unpaid (WeChat's error code -1) on the main thread.
 */
public class WechatPayTools {

    public static final int UNPAID = -1;

    public static void wechatPayUnifyOrder(Context context, String appId, String partnerId, String partnerSecret,
                                           WechatModel order, OnRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onCallback(UNPAID, "WeChat Pay is not available: the order stays unpaid"));
    }
}
