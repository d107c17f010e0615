/*
 * Connects PunchCardFragment's four view fields to views found by id in the source view, and
 * clears them on unbind. The nulls written by unbind are what fetchLastPunchDate's callbacks test
 * before touching the button, and a lookup throws at once if an id is absent or has the wrong
 * type.
 */
package com.syvitia.app.fragment.payment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.syvitia.app.R;
import com.syvitia.app.views.HorizontalProgressBar;

public class PunchCardFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private PunchCardFragment target;

  @UiThread
  public PunchCardFragment_ViewBinding(PunchCardFragment target, View source) {
    this.target = target;

    target.signcardBtn = Utils.findRequiredViewAsType(source, R.id.signcard_btn, "field 'signcardBtn'", SuperButton.class);
    target.punchDayView = Utils.findRequiredViewAsType(source, R.id.punchcard_day_view, "field 'punchDayView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.signcard_progressbar, "field 'mProgressBar'", HorizontalProgressBar.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchCardFragment target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, signcardBtn is null, which tells the late server-date callbacks to skip the
    // button.
    target.signcardBtn = null;
    target.punchDayView = null;
    target.mProgressBar = null;
    target.adContainer = null;
  }
}
