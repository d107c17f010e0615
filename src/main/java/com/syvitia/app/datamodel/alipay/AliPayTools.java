package com.syvitia.app.datamodel.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.syvitia.app.datamodel.interfaces.OnRequestListener;

/**
 * Stand-in for the Alipay payment SDK, which can't be had here: it pays nothing and answers
 * every order as unpaid (Alipay's result code 4000, "order payment failed") on the main thread.
 */
public class AliPayTools {

    public static final int UNPAID = 4000;

    public static void aliPay(Activity activity, String orderInfo, OnRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onCallback(UNPAID, "Alipay is not available: the order stays unpaid"));
    }
}
