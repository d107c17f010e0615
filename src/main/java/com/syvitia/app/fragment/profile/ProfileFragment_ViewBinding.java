/*
 * Binds the profile screen's views to the @BindView fields of a ProfileFragment and clears them
 * again later. The constructor finds each view by id inside the inflated layout, checks its class,
 * and assigns it to the matching field on the target. unbind nulls the same seventeen fields and
 * drops the target, so the fragment holds no views once its layout is torn down. The fragment's
 * base class is expected to create this binding after inflation and to call unbind when the view
 * is destroyed.
 */
package com.syvitia.app.fragment.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;
import com.syvitia.app.views.CircularImage;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is how a repeated unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Needs a source view containing every id listed below, on the UI thread. A missing id or a view
   * of the wrong class throws immediately, and the quoted field name appears in the error message.
   */
  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Fields are written directly, so the @BindView fields in ProfileFragment must stay visible to
    // this package.
    target.menuAbout = Utils.findRequiredViewAsType(source, R.id.menu_about, "field 'menuAbout'", SuperTextView.class);
    target
        .themeSeting = Utils.findRequiredViewAsType(source, R.id.menu_theme_settings, "field 'themeSeting'", SuperTextView.class);
    target.baseSetting = Utils.findRequiredViewAsType(source, R.id.base_setting, "field 'baseSetting'", SuperTextView.class);
    target
        .remindSetting = Utils.findRequiredViewAsType(source, R.id.remind_notification_setting, "field 'remindSetting'", SuperTextView.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vip_layout, "field 'vipLayout'", XUILinearLayout.class);
    target
        .vipTitleView = Utils.findRequiredViewAsType(source, R.id.vip_title_view, "field 'vipTitleView'", XUIAlphaTextView.class);
    target
        .vipContentView = Utils.findRequiredViewAsType(source, R.id.vip_content_view, "field 'vipContentView'", XUIAlphaTextView.class);
    target.secureSetting = Utils.findRequiredViewAsType(source, R.id.secure_setting, "field 'secureSetting'", SuperTextView.class);
    target
        .headerAccountBtn = Utils.findRequiredViewAsType(source, R.id.header_account_btn, "field 'headerAccountBtn'", XUIRelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.me_iv_avatar, "field 'ivAvatar'", RadiusImageView.class);
    // themeBKView is checked as the app's CircularImage type, so the layout must use that view
    // class for this id.
    target
        .themeBKView = Utils.findRequiredViewAsType(source, R.id.theme_circle_imageview, "field 'themeBKView'", CircularImage.class);
    target.guideLession = Utils.findRequiredViewAsType(source, R.id.usr_guide_lession, "field 'guideLession'", SuperTextView.class);
    target
        .questionFeedback = Utils.findRequiredViewAsType(source, R.id.question_feedback, "field 'questionFeedback'", SuperTextView.class);
    target.joinQQGroup = Utils.findRequiredViewAsType(source, R.id.join_qq_group, "field 'joinQQGroup'", SuperTextView.class);
    target.shareAppBtn = Utils.findRequiredViewAsType(source, R.id.share_app_btn, "field 'shareAppBtn'", SuperTextView.class);
    target
        .accountBadgeView = Utils.findRequiredViewAsType(source, R.id.account_badge_view, "field 'accountBadgeView'", TextView.class);
    target.usrNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'usrNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields are cleared, so this binding holds no reference to
    // the fragment afterwards.
    this.target = null;

    // Every field assigned in the constructor is nulled, which is why ProfileFragment's callbacks
    // check its views for null before using them.
    target.menuAbout = null;
    target.themeSeting = null;
    target.baseSetting = null;
    target.remindSetting = null;
    target.vipLayout = null;
    target.vipTitleView = null;
    target.vipContentView = null;
    target.secureSetting = null;
    target.headerAccountBtn = null;
    target.ivAvatar = null;
    target.themeBKView = null;
    target.guideLession = null;
    target.questionFeedback = null;
    target.joinQQGroup = null;
    target.shareAppBtn = null;
    target.accountBadgeView = null;
    target.usrNameView = null;
  }
}
