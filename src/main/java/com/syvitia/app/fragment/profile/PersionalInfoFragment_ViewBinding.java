/*
 * Binds the personal-info screen's views to fields of a PersionalInfoFragment and clears them
 * again later. The constructor looks up each view by resource id in the given source view, checks
 * its type, and stores it on the target. unbind reverses this by nulling the same seventeen fields
 * and dropping the reference to the target. The constructor must run once the layout has been
 * inflated, and unbind may run only once per binding.
 */
package com.syvitia.app.fragment.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;

public class PersionalInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value marks the binding as already
   * released.
   */
  private PersionalInfoFragment target;

  /**
   * Must be called on the UI thread with a source view whose hierarchy contains every id below. A
   * missing id or a view of the wrong class throws at once, and the quoted field name in each call
   * is used in that error message.
   */
  @UiThread
  public PersionalInfoFragment_ViewBinding(PersionalInfoFragment target, View source) {
    this.target = target;

    // Fields are assigned straight onto the target, so they must not be private in
    // PersionalInfoFragment.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.appbar_layout_toolbar, "field 'toolbar'", Toolbar.class);
    target
        .collapseLayout = Utils.findRequiredViewAsType(source, R.id.collapse_layout, "field 'collapseLayout'", CollapsingToolbarLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.usrAvator = Utils.findRequiredViewAsType(source, R.id.user_avator, "field 'usrAvator'", SuperTextView.class);
    target
        .bkImageView = Utils.findRequiredViewAsType(source, R.id.persional_bk_view, "field 'bkImageView'", AppCompatImageView.class);
    target.usrHeaderView = Utils.findRequiredViewAsType(source, R.id.avator_circle_imageview, "field 'usrHeaderView'", RadiusImageView.class);
    target.usrNameBtn = Utils.findRequiredViewAsType(source, R.id.username_setting, "field 'usrNameBtn'", SuperTextView.class);
    target.usrSexBtn = Utils.findRequiredViewAsType(source, R.id.usersex_setting, "field 'usrSexBtn'", SuperTextView.class);
    target.birthdayBtn = Utils.findRequiredViewAsType(source, R.id.birthday_setting, "field 'birthdayBtn'", SuperTextView.class);
    target.workBtn = Utils.findRequiredViewAsType(source, R.id.work_setting, "field 'workBtn'", SuperTextView.class);
    target.signBtn = Utils.findRequiredViewAsType(source, R.id.sign_setting, "field 'signBtn'", SuperTextView.class);
    target.vipBtn = Utils.findRequiredViewAsType(source, R.id.vip_setting, "field 'vipBtn'", SuperTextView.class);
    target.emailBtn = Utils.findRequiredViewAsType(source, R.id.email_setting, "field 'emailBtn'", SuperTextView.class);
    target.phoneBtn = Utils.findRequiredViewAsType(source, R.id.phone_setting, "field 'phoneBtn'", SuperTextView.class);
    target.wechatBtn = Utils.findRequiredViewAsType(source, R.id.wechat_setting, "field 'wechatBtn'", SuperTextView.class);
    target
        .registerDateView = Utils.findRequiredViewAsType(source, R.id.register_date_view, "field 'registerDateView'", SuperTextView.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.menu_logout, "field 'logoutBtn'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersionalInfoFragment target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the fragment
    // even though the nulling below follows.
    this.target = null;

    // Each field bound in the constructor is nulled here so the fragment keeps no views after its
    // layout is gone.
    target.toolbar = null;
    target.collapseLayout = null;
    target.appbarLayout = null;
    target.usrAvator = null;
    target.bkImageView = null;
    target.usrHeaderView = null;
    target.usrNameBtn = null;
    target.usrSexBtn = null;
    target.birthdayBtn = null;
    target.workBtn = null;
    target.signBtn = null;
    target.vipBtn = null;
    target.emailBtn = null;
    target.phoneBtn = null;
    target.wechatBtn = null;
    target.registerDateView = null;
    target.logoutBtn = null;
  }
}
