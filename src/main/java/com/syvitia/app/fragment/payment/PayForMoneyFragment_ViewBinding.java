/*
 * Binds PayForMoneyFragment's eight layout views to its fields and releases them. The constructor
 * finds each view by id in the inflated source and casts it to the field's type, throwing if a
 * view is missing or of another type, so every field is non-null once binding succeeds. unbind
 * sets the fields back to null and drops the target.
 */
package com.syvitia.app.fragment.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.syvitia.app.R;

public class PayForMoneyFragment_ViewBinding implements Unbinder {
  private PayForMoneyFragment target;

  @UiThread
  public PayForMoneyFragment_ViewBinding(PayForMoneyFragment target, View source) {
    this.target = target;

    target.serviceProtocolView = Utils.findRequiredViewAsType(source, R.id.vip_service_protocol_view, "field 'serviceProtocolView'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_money_btn, "field 'payBtn'", SuperButton.class);
    // The plan cards are looked up as CardView and the border views as LinearLayout, so the layout
    // must use those types for these ids.
    target.payForeverBtn = Utils.findRequiredViewAsType(source, R.id.pay_forever_btn, "field 'payForeverBtn'", CardView.class);
    target.payYearBtn = Utils.findRequiredViewAsType(source, R.id.pay_year_btn, "field 'payYearBtn'", CardView.class);
    target.foreverBorderView = Utils.findRequiredViewAsType(source, R.id.forever_border_view, "field 'foreverBorderView'", LinearLayout.class);
    target.yearBorderView = Utils.findRequiredViewAsType(source, R.id.year_border_view, "field 'yearBorderView'", LinearLayout.class);
    target.foreverPriceView = Utils.findRequiredViewAsType(source, R.id.forever_price_view, "field 'foreverPriceView'", TextView.class);
    target.yearPriceView = Utils.findRequiredViewAsType(source, R.id.year_price_view, "field 'yearPriceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayForMoneyFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast with this exception instead of
    // silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceProtocolView = null;
    target.payBtn = null;
    target.payForeverBtn = null;
    target.payYearBtn = null;
    target.foreverBorderView = null;
    target.yearBorderView = null;
    target.foreverPriceView = null;
    target.yearPriceView = null;
  }
}
