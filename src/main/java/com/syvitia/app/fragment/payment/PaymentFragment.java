/*
 * Builds a membership purchase screen with a toolbar holding a back arrow and a coupon menu, a
 * horizontal banner, a feature comparison list, a rotating marquee of sample comments, and a
 * tabbed pager of three payment-method child fragments. initViews wires every view and registers
 * the fragment on the default EventBus, and onDestroy unregisters it, so these two calls bracket
 * the fragment's life. The coupon menu action opens an input dialog whose positive button asks the
 * server about the typed coupon id. A coupon with a day count is then redeemed for membership
 * through a second request; any other valid coupon has its id stored and a price-update event
 * posted for subscribers.
 */
package com.syvitia.app.fragment.payment;

import android.text.InputType;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.net.NetworkUtils;
import com.syvitia.app.R;
import com.syvitia.app.adapter.GoodCommentAdapter;
import com.syvitia.app.adapter.GoodCommentBean;
import com.syvitia.app.adapter.VIPFuncItem;
import com.syvitia.app.adapter.VipHorizontalRecyclerAdapter;
import com.syvitia.app.bean.Coupon;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.DemoDataProvider;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;
import com.syvitia.app.views.ListViewForScrollView;
import com.syvitia.app.views.MyViewPager;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(name = "payment_fragment")
public class PaymentFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener
        , SuperTextView.OnSuperTextViewClickListener, BannerLayout.OnBannerItemClickListener {

    /**
     * View fields like this one are assigned by PaymentFragment_ViewBinding from the layout ids
     * and set back to null by its unbind, so they are usable only between those two points.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.vip_func_banner)
    BannerLayout vipFuncBannerView;

    /**
     * Assigned in initViews and read in initListeners, so initListeners depends on initViews
     * having run first, or it throws a NullPointerException.
     */
    VipHorizontalRecyclerAdapter vipHorizontalAdapter;

    @BindView(R.id.vip_func_list)
    ListViewForScrollView vipListView;
    /**
     * Each row shows three texts taken from one VIPFuncItem: the feature name, what a common user
     * gets and what a VIP user gets.
     */
    CommonAdapter<VIPFuncItem> vipFuncAdapter;

    @BindView(R.id.method_buy_vip_indicator)
    EasyIndicator buyVipIndicator;

    @BindView(R.id.method_buy_vip_viewpager)
    MyViewPager buyVipViewpager;

    @BindView(R.id.good_comment_marqueeview)
    MarqueeView goodCommentView;

    /**
     * Null until initViews fills it from DemoDataProvider; after that it is the backing list of
     * vipFuncAdapter.
     */
    List<VIPFuncItem> vipFuncItems = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_mainlayout;
    }

    @Override
    protected TitleBar getTitleBar() {
        // No TitleBar is supplied; the bound Toolbar carries the back navigation and the menu
        // instead.
        return null;
    }


    @Override
    protected void initViews() {
        // EventBus rejects registering the same subscriber twice, so this must be balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
        toolbar.setNavigationOnClickListener(view -> popToBack());
        // The inflated menu supplies the action_exchange item that onMenuItemClick handles.
        toolbar.inflateMenu(R.menu.menu_payment);
        toolbar.setOnMenuItemClickListener(this);

        vipFuncItems = DemoDataProvider.getVipFuncItems();
        vipFuncBannerView.setAdapter(vipHorizontalAdapter = new VipHorizontalRecyclerAdapter(Utils.vipFuncItems));

        initMarquee();

        // Tab i of the indicator shows fragment i of this array, so this order must match the
        // order of titles in R.array.pay_methods.
        BaseFragment[] payMethodFragmentList = {
                new PunchCardFragment(),
                new InviteFriendsFragment(),
                new PayForMoneyFragment()
        };
        String[] payMethodsTitle = ResUtils.getStringArray(R.array.pay_methods);
        buyVipIndicator.setTabTitles(payMethodsTitle);
        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(getChildFragmentManager(),
                payMethodFragmentList);
        buyVipIndicator.setViewPager(buyVipViewpager, adapter);
        // With three titles the limit is 2, which keeps every page alive, so switching tabs never
        // recreates a child fragment or repeats its setup requests.
        buyVipViewpager.setOffscreenPageLimit(payMethodsTitle.length - 1);
        // Index 2 selects the third page, PayForMoneyFragment, as the page shown first.
        buyVipViewpager.setCurrentItem(2);

        //此adapter绑定到ListView上，vipListView点击无反应
        vipFuncAdapter = new CommonAdapter<VIPFuncItem>(getContext(), R.layout.vip_func_item, vipFuncItems) {
            @Override
            protected void convert(ViewHolder viewHolder, VIPFuncItem item, int position) {
                viewHolder.setText(R.id.func_name, item.getFunc());
                viewHolder.setText(R.id.common_func, item.getCommonUser());
                viewHolder.setText(R.id.vip_func, item.getVipUser());
            }
        };

        vipListView.setOnItemClickListener((parent, view, position, id) -> {

        });
        vipListView.setAdapter(vipFuncAdapter);

    }

    private void initMarquee() {
        // GoodCommentAdapter turns each GoodCommentBean from Utils.sampleComments into a
        // LinearLayout item for the marquee.
        MarqueeFactory<LinearLayout, GoodCommentBean> marqueeFactory = new GoodCommentAdapter(getContext());
        marqueeFactory.setOnItemClickListener((view, holder1) -> {
        });
        marqueeFactory.setData(Arrays.asList(Utils.sampleComments));

        goodCommentView.setAnimInAndOut(R.anim.marquee_top_in, R.anim.marquee_bottom_out);
        goodCommentView.setMarqueeFactory(marqueeFactory);
        // Each comment stays for 4000 ms and animates in and out over 1000 ms; startFlipping
        // begins the rotation at once.
        goodCommentView.setInterval(4000);
        goodCommentView.setAnimDuration(1000);
        goodCommentView.startFlipping();
    }

    @Override
    protected void initListeners() {

        // Banner taps are routed to this fragment's onItemClick.
        vipHorizontalAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(int position) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops the bus from holding a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With EventBus's default event inheritance, a subscriber on Object is handed every event
     * posted to the default bus, delivered on the main thread; that includes the
     * UseCouponUpdatePriceEvent this class posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object myEvent) {
    }

    /**
     * SingleClick filters out rapid repeated clicks on the same view.
     */
    @Override
    @SingleClick
    public void onClick(SuperTextView view) {
        view.getId();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only action_exchange is handled, and every item falls through to return false, so the
        // click is never reported as consumed.
        switch (item.getItemId()) {

            case R.id.action_exchange:
                // The dialog takes required text input of 1 to 16 characters with sentence
                // capitalisation; all work happens in onPositive, not in the input callback.
                new MaterialDialog.Builder(getActivity())
                        .iconRes(R.drawable.ic_label_coupon)
                        .title(R.string.use_coupon)
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                        .input(getString(R.string.input_coupon_code), "", false,
                                (dialog, input) -> {

                                })
                        .inputRange(1, 16)
                        .positiveText(R.string.search_coupon)
                        .negativeText(R.string.cancle_str)
                        .onPositive((dialog, which) -> {
                            // Connectivity is checked before any request; without a network only a
                            // warning toast is shown.
                            if (!NetworkUtils.isNetworkAvailable()) {
                                XToastUtils.warning("请联网后再使用该功能~");
                                return;
                            }
                            // The raw typed text is sent as couponId, with no trimming.
                            String couponId = dialog.getInputEditText().getText().toString();
                            XHttp.post(AppConstants.QUERY_COUPON_URL)
                                    .params("couponId", couponId)
                                    .execute(new SimpleCallBack<List<Coupon>>() {
                                        @Override
                                        public void onSuccess(List<Coupon> couponList) throws Throwable {
                                            // Only the first coupon in the response is used; an
                                            // empty list means the code was not found.
                                            if (couponList.size() != 0) {
                                                // A state of zero or below is treated as an already
                                                // used, void coupon.
                                                if (couponList.get(0).getState() <= 0) {
                                                    XToastUtils.warning("该优惠券已经使用过了，已经作废~");
                                                } else {
                                                    // A nonzero couponDay marks a coupon that converts
                                                    // into membership days through USE_COUPON_URL; a
                                                    // zero couponDay marks a price coupon that is only
                                                    // stored locally.
                                                    if (couponList.get(0).getCouponDay() != 0) {
                                                        HttpParams httpParams = new HttpParams();
                                                        // The user key identifies the account, and payType
                                                        // and clientType are always sent as 0.
                                                        httpParams.put("usrKey", SettingUtils.getUserKey());
                                                        httpParams.put("payType", 0);
                                                        httpParams.put("couponId", couponList.get(0).getCouponId());
                                                        httpParams.put("clientType", 0);
                                                        XHttp.post(AppConstants.USE_COUPON_URL)
                                                                .params(httpParams)
                                                                .execute(new SimpleCallBack<String>() {
                                                                    @Override
                                                                    public void onSuccess(String response) throws Throwable {
                                                                        //套餐到期时间字符串
                                                                        SettingUtils.setVipEndDate(response);
                                                                        // The response string is the new membership end
                                                                        // date; it is saved first and then shown in the
                                                                        // toast.
                                                                        XToastUtils.success("优惠券兑换会员成功~会员到期日：" + response);
                                                                    }

                                                                    @Override
                                                                    public void onError(ApiException e) {
                                                                        XToastUtils.error("优惠券使用失败，服务器异常！");
                                                                    }
                                                                });
                                                    } else {
                                                        // The stored id lets a later payment apply the
                                                        // coupon, and the posted event carries the whole
                                                        // Coupon so subscribers can recompute the price.
                                                        SettingUtils.setUseCouponId(couponList.get(0).getCouponId());
                                                        //需要刷新代金券价格
                                                        EventBus.getDefault().post
                                                                (new EventBusUtils.UseCouponUpdatePriceEvent
                                                                        (couponList.get(0)));
                                                    }
                                                }
                                            } else {
                                                XToastUtils.warning("没有查询到这个优惠券~");
                                            }
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            XToastUtils.error("优惠券查询失败，服务器异常！");
                                        }
                                    });

                        })
                        .cancelable(true).show();
                break;
        }
        return false;
    }
}
