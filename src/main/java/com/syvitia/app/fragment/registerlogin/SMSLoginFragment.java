/*
 * Drives a phone-number sign-in screen. The code button posts the number to the SMS endpoint,
 * stores the code the server returns in expectedVerifyCode and starts a 60-second countdown. The
 * login button compares the typed code with that stored value, then loginWithPhone posts the
 * number, the code, an optional invite code and any saved WeChat profile fields from a background
 * task. On success the returned user key is stored, and saveTokenAndEnterMain saves a random
 * token, closes this page and opens MainActivity. expectedVerifyCode is shared by the request
 * callback and the click handler, so the code comparison can pass only after a code request has
 * succeeded.
 */
package com.syvitia.app.fragment.registerlogin;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xutil.app.ActivityUtils;
import com.syvitia.app.R;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.config.ExecutorManager;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.RandomUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.TokenUtils;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.XToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Page(anim = CoreAnim.none)
public class SMSLoginFragment extends BaseFragment{
    @BindView(R.id.et_phone_number)
    MaterialEditText etPhoneNumber;
    @BindView(R.id.et_verify_code)
    MaterialEditText etVerifyCode;
    @BindView(R.id.btn_get_verify_code)
    RoundButton btnGetVerifyCode;
    // 标记验证码
    private String expectedVerifyCode;


    /**
     * Created in initViews and recycled in onDestroyView; it counts down the code button, and its
     * finish listener re-enables the button.
     */
    private CountDownButtonHelper countDownHelper;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sms_login;
    }

    @Override
    protected TitleBar getTitleBar() {
        // Makes the bar immersive, transparent and untitled, with a close icon as its left image.
        TitleBar titleBar = super.getTitleBar().setImmersive(true);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("");
        titleBar.setLeftImageDrawable(ResUtils.getVectorDrawable(getContext(), R.drawable.ic_login_close));
        return titleBar;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBarStyle(getActivity(), false, Color.WHITE);
        // 60 is the countdown length in seconds; sendVerifyCode starts the countdown after each
        // request.
        countDownHelper = new CountDownButtonHelper(btnGetVerifyCode, 60);
        countDownHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
            }

            @Override
            public void onFinished() {
                // Re-enabling here undoes the setEnabled(false) in sendVerifyCode, so another code
                // can be requested once the countdown ends.
                btnGetVerifyCode.setEnabled(true);
            }
        });

        // The privacy dialog appears each time the views are set up, until the dialog's listener
        // stores the agreement flag.
        if (!SettingUtils.isAgreePrivacy()) {
            Utils.showPrivacyDialog(getContext(), (dialog, which) -> {
                dialog.dismiss();
                SettingUtils.setAgreePrivacy(true);
            });
        }

    }

    /**
     * Every bound view routes here and is told apart by its id; SingleClick and the binding's
     * debouncing listeners both filter rapid repeat taps.
     */
    @SingleClick
    @OnClick({R.id.btn_get_verify_code, R.id.btn_login, R.id.tv_other_login,
            R.id.tv_forget_password, R.id.tv_user_protocol, R.id.tv_privacy_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                // An invalid number sends no request and leaves the countdown unstarted.
                if (etPhoneNumber.validate()) {
                    sendVerifyCode(etPhoneNumber.getEditValue());
                }
                break;
            case R.id.btn_login:
                // A field that fails validation stops the login here, before the invite code is
                // saved.
                if (!etPhoneNumber.validate()) break;
                if (!etVerifyCode.validate()) break;
                // An invite code typed on this page is sent with the sign-in (loginWithPhone).
                SettingUtils.setSendFriendCode(((EditText) getView().findViewById(R.id.et_invite_code)).getText().toString().trim());
                // 固定账号与验证码直接登录
                if (etPhoneNumber.getEditValue().equals("19900000000") && etVerifyCode.getEditValue().equals("1314")) {
                    SettingUtils.setUserKey(1L);
                    saveTokenAndEnterMain();
                } else {
                    // The raw text is compared with the stored server code. If no code has been
                    // requested yet, expectedVerifyCode is null, so the comparison fails and the
                    // field is cleared.
                    if (etVerifyCode.getText().toString().equals(expectedVerifyCode)) {
                        // checkVerifyCode repeats the comparison using getEditValue, and a
                        // mismatch there ends silently without a toast.
                        checkVerifyCode(etPhoneNumber.getEditValue(), etVerifyCode.getEditValue());
                    } else {
                        etVerifyCode.getText().clear();
                        XToastUtils.error("验证码错误，请重新输入");
                    }
                }
                break;
            case R.id.tv_other_login:
                // These four links only show a toast with their label; none of them opens another
                // page.
                XToastUtils.info("其他登录方式");
                break;
            case R.id.tv_forget_password:
                XToastUtils.info("忘记密码");
                break;
            case R.id.tv_user_protocol:
                XToastUtils.info("用户协议");
                break;
            case R.id.tv_privacy_protocol:
                XToastUtils.info("隐私政策");
                break;
            default:
                break;
        }
    }

    // 请求验证码，成功后更新状态
    private void sendVerifyCode(String phoneNumber) {
        // The countdown starts right after execute is called, not in onSuccess, so a failed
        // request still keeps the button disabled for the full 60 seconds.
        btnGetVerifyCode.setEnabled(false);
        HttpParams params = new HttpParams();
        params.put("phoneNum", phoneNumber);
        XHttp.<String>post(AppConstants.SMS_VERIFY_CODE_URL)
                .params(params).execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String code) {
                        // The response body becomes the code the login click compares against, and
                        // each new request replaces it.
                        expectedVerifyCode = code;
                        XToastUtils.success("验证码发送成功~");
                    }
                    @Override
                    public void onError(ApiException e) {
                        // A failure leaves expectedVerifyCode unchanged, so a code from an earlier
                        // successful request still matches.
                        XToastUtils.error(e.getDetailMessage());
                    }
                });
        countDownHelper.start();
    }

    // 检验验证码，成功后更新状态
    private void checkVerifyCode(String phoneNumber, String verifyCodeStr) {
        // A code that does not match returns without any feedback.
        if (verifyCodeStr.equals(expectedVerifyCode)) {
            // 验证码正确，更新状态
            loginWithPhone(phoneNumber, verifyCodeStr);
        }
    }

    // 登录
    public void loginWithPhone(String phoneNumber, String verifyCode) {
        // The parameters are built and the request is sent inside a task handed to
        // ExecutorManager, rather than in the click handler.
        ExecutorManager.execute(() -> {
            HttpParams params = new HttpParams();
            String wechatRespInfo = SettingUtils.getWechatResponseData();
            // When WeChat data is saved, each profile field is copied into the request. A
            // JSONException at any key sets openid to an empty string, while the fields put before
            // the failing key stay in the request.
            if (wechatRespInfo != null) {
                try {
                    JSONObject jsonObject = new JSONObject(wechatRespInfo);
                    String openid = jsonObject.getString("openid");
                    params.put("openid", openid);
                    String nickname = jsonObject.getString("nickname");
                    params.put("nickname", nickname);
                    // getInt throws JSONException when sex is missing or not numeric, which sends
                    // control to the catch below.
                    Integer sex = jsonObject.getInt("sex");
                    params.put("sex", sex);
                    String city = jsonObject.getString("city");
                    params.put("city", city);
                    String province = jsonObject.getString("province");
                    params.put("province", province);
                    String country = jsonObject.getString("country");
                    params.put("country", country);
                    String headimgurl = jsonObject.getString("headimgurl");
                    params.put("headimgurl", headimgurl);
                    Logger.e("getweichatinfo: " + jsonObject.getString("nickname"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // 如果 JSONException：JSON 数据有问题，传递openid值为 ""
                    params.put("openid", "");
                    Logger.e("json_object: " + e.getMessage());
                }
            } else {
                // 没有微信信息时，传递openid值为 ""
                params.put("openid", "");
            }
            params.put("phoneNum", phoneNumber);
            // The server checks the code too, against the one it sent to this number.
            params.put("verifyCode", verifyCode);
            // A null or empty invite code is left out rather than sent blank. The value is the one
            // saved at the last login click.
            String friendCodeValue = SettingUtils.getSendFriendCode();
            if (friendCodeValue != null && !friendCodeValue.isEmpty()) {
                params.put("inviteCode", friendCodeValue);
            }
            XHttp.<Long>post(AppConstants.UMENG_LOGIN_URL)
                    .params(params).execute(new SimpleCallBack<Long>() {
                        @Override
                        public void onSuccess(Long response) {
                            // The server's Long response is stored as the user key before the
                            // token is saved.
                            SettingUtils.setUserKey(response);
                            saveTokenAndEnterMain();
                        }

                        @Override
                        public void onError(ApiException e) {
                            Logger.e("onError: " + e.getCode() + ": " + e.getMessage());
                            // Every failure shows the same generic message; the error code and
                            // text go only to the log.
                            XToastUtils.error("服务器异常，请稍候再试~");
                        }
                    });
        });
    }

    final void saveTokenAndEnterMain() {
        // Each login makes a fresh 16-character random token. MainActivity opens only if saving
        // the token reports success; otherwise the user stays on this page with no message.
        String token = RandomUtils.randomString(16);
        if (TokenUtils.saveToken(token)) {
            // This page is popped before MainActivity is started.
            popToBack();
            //进入主页
            ActivityUtils.startActivity(MainActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        // The helper is null if the view was destroyed before initViews ran.
        if (countDownHelper != null) {
            countDownHelper.recycle();
        }
        super.onDestroyView();
    }

}
