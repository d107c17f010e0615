/*
 * Shows the profile tab: the user's name and avatar, a VIP banner, and a list of rows that open
 * settings, help and sharing pages. initViews registers for EventBus events, sets up a badge and
 * the avatar, and then starts a network request for the avatar image. onResume redraws the VIP
 * banner from the stored membership type. Taps on the rows reach onClick, which picks a target
 * page by view id. Avatar and user-name change events arrive on the main thread and update the
 * views again. Registration in initViews is matched by unregistration in onDestroyView.
 */
package com.syvitia.app.fragment.profile;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.ThemeUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.dialog.ShareSyviTiaDialog;
import com.syvitia.app.fragment.exterior.ExteriorSetFragment;
import com.syvitia.app.fragment.payment.PaymentFragment;
import com.syvitia.app.fragment.set.RemindSetFragment;
import com.syvitia.app.fragment.set.SecureSetFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.views.CircularImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CoreAnim.none opens this page with no transition animation.
 */
@Page(anim = CoreAnim.none)
public class ProfileFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {

    @BindView(R.id.menu_about)
    SuperTextView menuAbout;
    @BindView(R.id.menu_theme_settings)
    SuperTextView themeSeting;
    @BindView(R.id.base_setting)
    SuperTextView baseSetting;
    @BindView(R.id.remind_notification_setting)
    SuperTextView remindSetting;
    @BindView(R.id.vip_layout)
    XUILinearLayout vipLayout;
    @BindView(R.id.vip_title_view)
    XUIAlphaTextView vipTitleView;
    @BindView(R.id.vip_content_view)
    XUIAlphaTextView vipContentView;
    @BindView(R.id.secure_setting)
    SuperTextView secureSetting;
    @BindView(R.id.header_account_btn)
    XUIRelativeLayout headerAccountBtn;
    @BindView(R.id.me_iv_avatar)
    RadiusImageView ivAvatar;
    @BindView(R.id.theme_circle_imageview)
    CircularImage themeBKView;
    @BindView(R.id.usr_guide_lession)
    SuperTextView guideLession;
    @BindView(R.id.question_feedback)
    SuperTextView questionFeedback;
    @BindView(R.id.join_qq_group)
    SuperTextView joinQQGroup;
    @BindView(R.id.share_app_btn)
    SuperTextView shareAppBtn;
    @BindView(R.id.account_badge_view)
    TextView accountBadgeView;
    @BindView(R.id.user_name_view)
    TextView usrNameView;
    /**
     * Badge attached to accountBadgeView; it is created in initViews and shows the fixed number 3.
     */
    private Badge badge;

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initViews() {
        // Registers for the @Subscribe handlers below; onDestroyView must unregister this, or the
        // bus keeps a reference to the fragment.
        EventBus.getDefault().register(this);
        // Gravity 17 is Android's Gravity.CENTER, so the badge is centred on its target view.
        badge = new BadgeView(getContext()).bindTarget(accountBadgeView).setBadgeGravity(17).setBadgeTextSize(5, true).setGravityOffset(9, true).setBadgeNumber(3);
        // Reads the accent colour from the current theme; both branches below set the same gray
        // tint, so it does not change the result.
        int themeColor = ThemeUtils.resolveColor(getContext(), R.attr.colorAccent);
        if (Utils.isDarkColor(themeColor)) {
            // setImageTintList exists only from API 21 (Lollipop), so older devices keep the
            // untinted image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivAvatar.setImageTintList(ResUtils.getColors(R.color.xui_config_color_gray_3));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ivAvatar.setImageTintList(ResUtils.getColors(R.color.xui_config_color_gray_3));
            }
        }

        // Name and default head come from local storage and resources first, so the header is
        // filled before the network result arrives.
        usrNameView.setText(SettingUtils.getUserName());
        ivAvatar.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_default_head));
        Utils.applyThemeToAvatar(themeBKView);

        // Starts the asynchronous request last, after the default drawable is set, so a later
        // success replaces the default image.
        loadUserAvatar();
    }

    /**
     * 更新会员信息
     */
    private void updateVipInfo() {
        // Type 2 hides the banner, 1 shows the expiry date, and 0 shows the join-membership
        // prompt. For any other value the layout keeps its previous state.
        if (Utils.getVipType() == 2) {
            vipLayout.setVisibility(View.GONE);
        } else if (Utils.getVipType() == 1) {
            vipLayout.setVisibility(View.VISIBLE);
            vipTitleView.setText("会员到期时间");
            String vipPeriod = SettingUtils.getVipEndDate();
            // The end date is split on '/'; a value of the form X/Y/Z is shown as X年Y月Z日. Any
            // other number of parts leaves the content text as it was.
            String[] vipParamList = vipPeriod.split("/");
            if (vipParamList.length == 3) {
                vipContentView.setText(vipParamList[0] + "年" + vipParamList[1] + "月" + vipParamList[2] + "日");
            }
        } else if (Utils.getVipType() == 0) {
            vipLayout.setVisibility(View.VISIBLE);
            vipTitleView.setText("开通会员");
            vipContentView.setText("尊享10大专属功能特权");
        }
    }

    /**
     * The banner is rebuilt each time the page resumes, so a change to the stored membership shows
     * up on return from another page.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateVipInfo();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops events from reaching views that are about
        // to be unbound.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 加载用户头像
     */
    private void loadUserAvatar() {
        // Sends the stored user key as a POST parameter; the response body is used directly as an
        // image source for Glide.
        HttpParams params = new HttpParams();
        params.put("usrKey", String.valueOf(SettingUtils.getUserKey()));
        XHttp.post(AppConstants.GET_USER_AVATAR_URL)
                .params(params)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) throws Throwable {
                        // An empty or null body leaves the current image in place.
                        if ((response == null) || response.isEmpty()) return;
                        // The callback can come back after the fragment is detached or its views
                        // are cleared, so a null context or view skips loading.
                        if (getContext() == null || ivAvatar == null) return;
                        Glide.with(getContext())
                                .load(response)
                                .into(ivAvatar);
                    }

                    // Errors are ignored, so the default head from initViews stays visible.
                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    private void showPunchCardDialog() {
        CustomDialog.build((AppCompatActivity) getActivity(), R.layout.layout_punchcard_dialog, (dialog, v) -> {
        })
                .setAlign(BaseDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .setFullScreen(true)
                .show();
    }

    /**
     * This fragment is the single listener for the SuperTextView rows, and onClick tells them
     * apart by id. The header and VIP layouts open their pages through their own lambdas.
     */
    @Override
    protected void initListeners() {
        baseSetting.setOnSuperTextViewClickListener(this);
        menuAbout.setOnSuperTextViewClickListener(this);
        themeSeting.setOnSuperTextViewClickListener(this);
        remindSetting.setOnSuperTextViewClickListener(this);
        secureSetting.setOnSuperTextViewClickListener(this);
        guideLession.setOnSuperTextViewClickListener(this);
        questionFeedback.setOnSuperTextViewClickListener(this);
        headerAccountBtn.setOnClickListener(v -> {
            openNewPage(PersionalInfoFragment.class);
        });
        vipLayout.setOnClickListener(v -> {
            openNewPage(PaymentFragment.class);
        });
        joinQQGroup.setOnSuperTextViewClickListener(this);
        shareAppBtn.setOnSuperTextViewClickListener(this);
    }

    @SingleClick
    @Override
    public void onClick(SuperTextView superTextView) {
        // Any id not listed falls through and does nothing.
        switch (superTextView.getId()) {
            case R.id.base_setting:
                openNewPage(SettingsFragment.class);
                break;
            case R.id.menu_theme_settings:
                openNewPage(ExteriorSetFragment.class);
                break;
            case R.id.menu_about:
                openNewPage(AboutFragment.class);
                break;
            case R.id.remind_notification_setting:
                openNewPage(RemindSetFragment.class);
                break;
            case R.id.secure_setting:
                openNewPage(SecureSetFragment.class);
                break;
            case R.id.usr_guide_lession:
                openNewPage(GuideLessionFragment.class);
                break;
            case R.id.question_feedback:
                openNewPage(QuestionFeedbackFragment.class);
                break;
            case R.id.join_qq_group:
                Utils.openQqQrLink("YOUR_QQ_GROUP_KEY");
                break;
            case R.id.share_app_btn:
                // A new dialog is built on every tap, so it is not yet showing and show() always
                // runs.
                ShareSyviTiaDialog shareDialog = new ShareSyviTiaDialog(getActivity());
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because the reload ends by setting an image on a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshUserAvatarEvent event) {
        loadUserAvatar();
    }

    /**
     * Runs on the main thread because it writes the new name directly to the TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshUserNameEvent event) {
        usrNameView.setText(event.getUserName());
    }

}
