/*
 * Connects PaymentFragment's six view fields to views found by id in the given source view, and
 * clears them again on unbind. Each lookup fails at once with an exception naming the field if the
 * id is absent or the view has another type, so the layout must contain all six ids. unbind may be
 * called only once per binding.
 */
package com.syvitia.app.fragment.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;
import com.syvitia.app.R;
import com.syvitia.app.views.ListViewForScrollView;
import com.syvitia.app.views.MyViewPager;

public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the binding as already cleared.
   */
  private PaymentFragment target;

  @UiThread
  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when a lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vipListView = Utils.findRequiredViewAsType(source, R.id.vip_func_list, "field 'vipListView'", ListViewForScrollView.class);
    target.buyVipIndicator = Utils.findRequiredViewAsType(source, R.id.method_buy_vip_indicator, "field 'buyVipIndicator'", EasyIndicator.class);
    target.buyVipViewpager = Utils.findRequiredViewAsType(source, R.id.method_buy_vip_viewpager, "field 'buyVipViewpager'", MyViewPager.class);
    target.vipFuncBannerView = Utils.findRequiredViewAsType(source, R.id.vip_func_banner, "field 'vipFuncBannerView'", BannerLayout.class);
    target.goodCommentView = Utils.findRequiredViewAsType(source, R.id.good_comment_marqueeview, "field 'goodCommentView'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the view tree, and later code can test these fields for
    // null to tell that the views are gone.
    target.toolbar = null;
    target.vipListView = null;
    target.buyVipIndicator = null;
    target.buyVipViewpager = null;
    target.vipFuncBannerView = null;
    target.goodCommentView = null;
  }
}
