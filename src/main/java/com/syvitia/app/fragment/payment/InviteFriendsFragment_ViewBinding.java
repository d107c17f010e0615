/*
 * Wires the views of InviteFriendsFragment's layout into its fields and clears them again. The
 * constructor looks up each of the eight views by id in the inflated source view and assigns it to
 * the matching field, failing if a view is absent or of the wrong type. unbind nulls those fields
 * so the fragment no longer holds its views.
 */
package com.syvitia.app.fragment.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.syvitia.app.R;

public class InviteFriendsFragment_ViewBinding implements Unbinder {
  private InviteFriendsFragment target;

  @UiThread
  public InviteFriendsFragment_ViewBinding(InviteFriendsFragment target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when the view is missing or has
    // another type.
    target.ifText01 = Utils.findRequiredViewAsType(source, R.id.if_text_01, "field 'ifText01'", TextView.class);
    target.ifText02 = Utils.findRequiredViewAsType(source, R.id.if_text_02, "field 'ifText02'", TextView.class);
    target.ifText03 = Utils.findRequiredViewAsType(source, R.id.if_text_03, "field 'ifText03'", TextView.class);
    target.ifText04 = Utils.findRequiredViewAsType(source, R.id.if_text_04, "field 'ifText04'", TextView.class);
    target.ifText05 = Utils.findRequiredViewAsType(source, R.id.if_text_05, "field 'ifText05'", TextView.class);
    target.ifText06 = Utils.findRequiredViewAsType(source, R.id.if_text_06, "field 'ifText06'", TextView.class);
    target.inviteNumView = Utils.findRequiredViewAsType(source, R.id.invite_num_view, "field 'inviteNumView'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.invite_btn, "field 'mButton'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsFragment target = this.target;
    // Because the first unbind clears target, any second call throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ifText01 = null;
    target.ifText02 = null;
    target.ifText03 = null;
    target.ifText04 = null;
    target.ifText05 = null;
    target.ifText06 = null;
    target.inviteNumView = null;
    target.mButton = null;
  }
}
