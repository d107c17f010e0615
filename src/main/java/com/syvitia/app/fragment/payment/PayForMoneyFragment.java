/*
 * Sells a membership as either a permanent or a yearly plan: the user picks a plan card, opens the
 * pay-type dialog and pays through Alipay or WeChat Pay. Every order request posts the parameters
 * from buildPayParams. A reported success, from the Alipay result callback or the WeChat pay-state
 * event, leads to confirmMembership, which stores the returned end date and restores full prices.
 * Prices come from the server, are cached in settings and shown on the cards, and an active coupon
 * scales them through applyDiscount both on load and when a coupon event arrives. The fragment
 * registers with EventBus in initViews and unregisters in onDestroy, and both subscribers run on
 * the main thread.
 */
package com.syvitia.app.fragment.payment;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.net.NetworkUtils;
import com.syvitia.app.R;
import com.syvitia.app.bean.Coupon;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.core.webview.AgentWebActivity;
import com.syvitia.app.datamodel.XzbbPrice;
import com.syvitia.app.datamodel.alipay.AliPayTools;
import com.syvitia.app.datamodel.wechat.WechatModel;
import com.syvitia.app.datamodel.wechat.WechatPayTools;
import com.syvitia.app.datamodel.wechat.WechatResultModel;
import com.syvitia.app.dialog.SelectPayTypeDialog;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.XToastUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(anim = CoreAnim.none)
public class PayForMoneyFragment extends BaseFragment {
    @BindView(R.id.vip_service_protocol_view)
    TextView serviceProtocolView;
    @BindView(R.id.pay_money_btn)
    SuperButton payBtn;

    @BindView(R.id.pay_forever_btn)
    CardView payForeverBtn;
    @BindView(R.id.pay_year_btn)
    CardView payYearBtn;

    @BindView(R.id.forever_border_view)
    LinearLayout foreverBorderView;
    @BindView(R.id.year_border_view)
    LinearLayout yearBorderView;

    @BindView(R.id.forever_price_view)
    TextView foreverPriceView;
    @BindView(R.id.year_price_view)
    TextView yearPriceView;

    /**
     * Selected plan: 0 is the permanent plan and 1 the yearly plan, sent as payType in every order
     * request.
     */
    private int payType = 0;
    /**
     * "0" means no coupon is in use, as resetPrices shows; it is refreshed from settings before
     * each use.
     */
    private String couponId = SettingUtils.getUseCouponId();

    private ProgressDialog progressDialog;

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_for_money;
    }

    @Override
    protected void initViews() {
        // Needed before any coupon or WeChat pay-state event can reach the onEvent subscribers.
        EventBus.getDefault().register(this);

        payForeverBtn.setOnClickListener(view -> {
            selectPayType(0);
        });

        payYearBtn.setOnClickListener(view -> {
            selectPayType(1);
        });

        serviceProtocolView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        serviceProtocolView.getPaint().setAntiAlias(true);
        serviceProtocolView.setOnClickListener(view -> {
            AgentWebActivity.start(getContext(), "https://docs.example/vip-service-protocol");
        });

        payBtn.setOnClickListener(view -> {
            // Checked before the dialog opens, so no payment flow starts while offline.
            if (!NetworkUtils.isNetworkAvailable()) {
                XToastUtils.info("请连接网络后再购买");
                return;
            }
            SelectPayTypeDialog mPayDialog = new SelectPayTypeDialog(getActivity());
            mPayDialog.show();

            // The choice is read when the dialog closes: type 0 goes to Alipay and every other
            // value goes to WeChat Pay.
            mPayDialog.setOnDismissListener(dialogInterface -> {
                if (mPayDialog.getSelectedType() == 0) {
                    requestAliPay();
                } else {
                    //微信
                    showProgress("正在请求微信支付~");
                    // Only this branch shows the spinner, which stays up until the order request
                    // fails, the user cancels in WeChat, or membership confirmation finishes.
                    PostRequest requestXhttp = XHttp.post(AppConstants.URL_WECHAT_PAY_ORDER)
                            .params(buildPayParams());
                    requestXhttp.execute(new SimpleCallBack<WechatResultModel>() {
                        @Override
                        public void onSuccess(WechatResultModel response) throws Throwable {
                            Logger.e("partnerid:" + response.getParnerId()
                                    + " tradeNo:" + response.getWcMode().getOut_trade_no()
                                    + " money:" + response.getWcMode().getMoney()
                                    + " name:" + response.getWcMode().getName()
                                    + " notify_url:" + response.getWcMode().getNotify_url()
                                    + " detail:" + response.getWcMode().getDetail());

                            // The decimal amount is scaled by 100 and intValue drops any remaining
                            // fraction, so "12.50" becomes "1250" and "12.505" also becomes
                            // "1250".
                            BigDecimal money = new BigDecimal(response.getWcMode().getMoney());
                            money = money.multiply(new BigDecimal("100"));
                            //调起微信支付
                            WechatModel wcModel = new WechatModel(
                                    response.getWcMode().getOut_trade_no(),
                                    String.valueOf(money.intValue()),
                                    response.getWcMode().getName(),
                                    response.getWcMode().getDetail(),
                                    response.getWcMode().getNotify_url()
                            );

                            // This result callback only logs; confirmation and cancel handling
                            // happen in onEvent(WechatPayStateEvent).
                            WechatPayTools.wechatPayUnifyOrder(getContext(), "WECHAT_APP_ID_PLACEHOLDER",
                                    response.getParnerId(),
                                    response.getParnerApiSecret(),
                                    wcModel,
                                    (code, msg) -> {
                                        Logger.e("code: " + code + " : msg:" + msg);
                                    });
                        }

                        @Override
                        public void onError(ApiException e) {
                            dismissProgress();
                            XToastUtils.error("服务器异常，微信支付失败");
                        }
                    });
                }
            });
        });

        // Marks the permanent plan as selected and shows the cached prices, so the cards have
        // values before, or without, the network price request.
        selectPayType(0);
        foreverPriceView.setText(SettingUtils.getForeverVipPrice());
        yearPriceView.setText(SettingUtils.getYearVipPrice());

        loadPrices();
    }

    public void showProgress(String hint) {
        // Created lazily and reused, so repeated calls only change the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(hint);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        // The null check matters because confirmMembership also dismisses after an Alipay payment,
        // which may run without the dialog ever having been created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void selectPayType(int index) {
        if (index == 0) {
            //永久购买
            payType = 0;

            foreverBorderView.setBackground(ResUtils.getDrawable(R.drawable.pay_selector_background));
            yearBorderView.setBackground(ResUtils.getDrawable(R.drawable.pay_not_selector_background));
        } else if (index == 1) {
            //年度购买
            payType = 1;

            foreverBorderView.setBackground(ResUtils.getDrawable(R.drawable.pay_not_selector_background));
            yearBorderView.setBackground(ResUtils.getDrawable(R.drawable.pay_selector_background));
        }
    }

    private void requestAliPay() {
        PostRequest requestXhttp = XHttp.post(AppConstants.URL_ALIPAY_ORDER)
                .params(buildPayParams());

        requestXhttp.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) throws Throwable {
                Logger.e("response: " + response);
                // The order string from the server is passed to AliPayTools.aliPay. Result code
                // 6001 is reported as a cancel, 9000 as success, which triggers confirmMembership,
                // and any other code is shown raw.
                AliPayTools.aliPay(getActivity(), response, (code, msg) -> {
                    Logger.e("code: " + code + " : msg:" + msg);
                    if (code == 6001) {
                        XToastUtils.info("您已取消支付宝支付~");
                    } else if (code == 9000) {
                        XToastUtils.info("支付成功~");
                        //验证会员信息
                        confirmMembership();
                    } else {
                        XToastUtils.info("code: " + code + " msg: " + msg);
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                XToastUtils.error("支付宝订单获取失败~");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews, so the bus stops delivering events to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 会员.
     */
    private void confirmMembership() {
        // Posts the same parameters as the order request. On success the response string is stored
        // as the membership end date.
        PostRequest requestXhttp = XHttp.post(AppConstants.URL_CONFIRM_VIP)
                .params(buildPayParams());

        requestXhttp.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgress();
                XToastUtils.success("会员购买成功~");
                SettingUtils.setVipEndDate(response);
                // After a purchase the coupon counts as used: resetPrices clears it and reloads
                // full prices.
                resetPrices();
            }

            @Override
            public void onError(ApiException e) {
                XToastUtils.error("会员未生效，请联系我们~");
                dismissProgress();
            }
        });
    }

    private void loadPrices() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        PostRequest requestXhttp = XHttp.post(AppConstants.URL_VIP_PRICE)
                .params("id", 1);

        requestXhttp.execute(new SimpleCallBack<List<XzbbPrice>>() {
            @Override
            public void onSuccess(List<XzbbPrice> response) throws Throwable {
                // An empty list leaves the cached prices on screen, and only the first entry is
                // ever used.
                if (response.size() != 0) {
                    //获取当前价格，并且缓存
                    XzbbPrice mPrice = response.get(0);
                    couponId = SettingUtils.getUseCouponId();
                    if (couponId.equals("0")) {
                        // intValue drops any fraction, so a server price of 98.9 is cached and
                        // shown as 98.
                        SettingUtils.setForeverVipPrice(String.valueOf(mPrice.getAndroidForeverPrice().intValue()));
                        SettingUtils.setYearVipPrice(String.valueOf(mPrice.getAndroidYearPrice().intValue()));
                        foreverPriceView.setText(String.valueOf(mPrice.getAndroidForeverPrice().intValue()));
                        yearPriceView.setText(String.valueOf(mPrice.getAndroidYearPrice().intValue()));
                    } else {
                        //折上折
                        BigDecimal foreverPrice = mPrice.getAndroidForeverPrice();
                        BigDecimal yearPrice = mPrice.getAndroidYearPrice();
                        // With a coupon in use, the server's full prices are discounted instead,
                        // and applyDiscount caches and shows the result.
                        applyDiscount(foreverPrice, yearPrice);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                XToastUtils.error("服务器异常，价格获取失败~");
            }
        });
    }

    /**
     * 折上折.
     */
    private void applyDiscount(BigDecimal foreverPrice, BigDecimal yearPrice) {
        // The sale type acts as tenths of the price: for a price of 98 and sale type "8", 98 × 8 /
        // 10 = 78.4, while "10" leaves the price unchanged. Dividing by 10 always terminates, so
        // divide without a scale cannot fail on a repeating result.
        BigDecimal bigDecimal_10 = new BigDecimal("10");
        BigDecimal mForeverPrice = foreverPrice
                .multiply(new BigDecimal(SettingUtils.getUseCouponSaleType()))
                .divide(bigDecimal_10);
        BigDecimal mYearPrice = yearPrice
                .multiply(new BigDecimal(SettingUtils.getUseCouponSaleType()))
                .divide(bigDecimal_10);

        // Caching the discounted values means later coupon events start from them rather than from
        // the server price.
        SettingUtils.setForeverVipPrice(mForeverPrice.toString());
        SettingUtils.setYearVipPrice(mYearPrice.toString());

        foreverPriceView.setText(mForeverPrice.toString());
        yearPriceView.setText(mYearPrice.toString());
    }

    private HttpParams buildPayParams() {
        // Re-read from settings on every call, so a coupon chosen elsewhere is included in the
        // order.
        this.couponId = SettingUtils.getUseCouponId();
        HttpParams params = new HttpParams();
        params.put("usrKey", SettingUtils.getUserKey());
        params.put("payType", payType);
        params.put("couponId", couponId);
        params.put("clientType", 0);
        return params;
    }

    /**
     * 使用优惠券折上折更新价格
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.UseCouponUpdatePriceEvent event) {
        Coupon receive = event.getCoupon();
        XToastUtils.success("产品价格已更新~", 3000);
        SettingUtils.setUseCouponSaleType(receive.getSaleType());
        // Starts from the cached prices, which may already carry an earlier discount, so
        // successive coupon events compound: 100 with sale type 8 twice gives 80 and then 64.
        BigDecimal foreverPrice = new BigDecimal(SettingUtils.getForeverVipPrice());
        BigDecimal yearPrice = new BigDecimal(SettingUtils.getYearVipPrice());
        applyDiscount(foreverPrice, yearPrice);
    }

    /**
     * 恢复原价.
     */
    private void resetPrices() {
        // Setting "0" clears the coupon id and "10" makes the discount factor 10/10, before server
        // prices are reloaded.
        SettingUtils.setUseCouponId("0");
        SettingUtils.setUseCouponSaleType("10");
        loadPrices();
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.WechatPayStateEvent event) {
        // Error code 0 is handled as success and -2 as a user cancel. Any other code changes
        // nothing and leaves the spinner shown.
        if (event.getErrCode() == 0) {
            confirmMembership();
        } else if (event.getErrCode() == -2) {
            dismissProgress();
            XToastUtils.info("您已取消微信支付~");
        }
    }
}
