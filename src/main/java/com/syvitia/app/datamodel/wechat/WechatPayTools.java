package com.syvitia.app.datamodel.wechat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvitia.app.datamodel.interfaces.OnRequestListener;
import com.syvitia.app.utils.EventBusUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the WeChat Pay SDK, which can't be had here: it pays nothing. Every order ends
 * unpaid, as when the user leaves WeChat without paying (WeChat's code -2), reported on the main
 * thread to the listener and, as WeChat's pay result screen would, through a WechatPayStateEvent.
 */
public class WechatPayTools {

    public static final int UNPAID = -2;

    public static void wechatPayUnifyOrder(Context context, String appId, String partnerId, String partnerSecret,
                                           WechatModel order, OnRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onCallback(UNPAID, "WeChat Pay is not available: the order stays unpaid");
            EventBus.getDefault().post(new EventBusUtils.WechatPayStateEvent(UNPAID));
        });
    }
}
