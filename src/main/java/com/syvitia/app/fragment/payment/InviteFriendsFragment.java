/*
 * Shows the user's six-character invite code, one character per box, with a count of people
 * already invited, and copies a share message holding the code to the clipboard. On start it
 * paints the code cached in settings. When a network is available it then asks the server for the
 * invite list and for the current code. A fetched code replaces the field, is written back to
 * settings and repainted, so both the copy button and the next launch use it. Failed requests are
 * silently ignored, which leaves the cached display in place.
 */
package com.syvitia.app.fragment.payment;

import android.widget.TextView;

import butterknife.BindView;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.net.NetworkUtils;
import com.syvitia.app.R;
import com.syvitia.app.bean.Invite;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;

import java.util.List;

@Page(anim = CoreAnim.none)
public class InviteFriendsFragment extends BaseFragment {
    @BindView(R.id.if_text_01)
    TextView ifText01;
    @BindView(R.id.if_text_02)
    TextView ifText02;
    @BindView(R.id.if_text_03)
    TextView ifText03;
    @BindView(R.id.if_text_04)
    TextView ifText04;
    @BindView(R.id.if_text_05)
    TextView ifText05;
    @BindView(R.id.if_text_06)
    TextView ifText06;
    @BindView(R.id.invite_num_view)
    TextView inviteNumView;
    @BindView(R.id.invite_btn)
    SuperButton mButton;

    private int inviteCount = 0;
    /**
     * Starts from the cached settings value so the copy button has a code before the server
     * answers; loadInviteCode overwrites it on success.
     */
    private String inviteCode = SettingUtils.getInviteFriendCode();

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_friends;
    }

    @Override
    protected void initViews() {
        showInviteCode(SettingUtils.getInviteFriendCode());
        loadInviteCount();
        loadInviteCode();

        mButton.setOnClickListener(view -> {
            // The message embeds whatever inviteCode holds at click time, either the cached value
            // or the one fetched from the server.
            Utils.copyToClipboard("发现了一枚优质的时间日程管理神器ZenTodo，现在分享给你，为你的生活工作助力。在登录界面填写我的邀请码:" + inviteCode + "享优惠~");
            XToastUtils.success("邀请码已经复制到剪贴板!");
        });
    }

    private void loadInviteCount() {
        // Offline, no request is made and the count label keeps its layout text.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        PostRequest requestXhttp = XHttp.post(AppConstants.URL_INVITE_LIST)
                .params("usrKey", SettingUtils.getUserKey());

        requestXhttp.execute(new SimpleCallBack<List<Invite>>() {
            @Override
            public void onSuccess(List<Invite> response) throws Throwable {
                // The count is just the size of the returned list, so three Invite entries give
                // the label 当前已邀请3人.
                inviteCount = response.size();
                inviteNumView.setText("当前已邀请" + inviteCount + "人");
            }

            // Errors are swallowed, so a failed request leaves the label unchanged.
            @Override
            public void onError(ApiException e) {
            }
        });
    }

    private void loadInviteCode() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        PostRequest requestXhttp = XHttp.post(AppConstants.URL_INVITE_CODE)
                .params("usrKey", SettingUtils.getUserKey());

        requestXhttp.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) throws Throwable {
                inviteCode = response;
                // Cached so the next launch can show this code before its own network call
                // returns.
                SettingUtils.setInviteFriendCode(response);
                showInviteCode(inviteCode);
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    private void showInviteCode(String code) {
        // Runs only when the field inviteCode is exactly six characters long; characters 0 to 5 of
        // code then fill the six boxes in order, and for any other length the boxes are left
        // unchanged.
        if (inviteCode.length() == 6) {
            ifText01.setText(String.valueOf(code.charAt(0)));
            ifText02.setText(String.valueOf(code.charAt(1)));
            ifText03.setText(String.valueOf(code.charAt(2)));
            ifText04.setText(String.valueOf(code.charAt(3)));
            ifText05.setText(String.valueOf(code.charAt(4)));
            ifText06.setText(String.valueOf(code.charAt(5)));
        }
    }
}
