/*
 * Binds an SMSLoginFragment to its login layout: two edit fields and the verify-code button are
 * stored on the fragment, and six clickable views, including that button, all forward clicks to
 * the fragment's onViewClicked, which tells them apart by the view passed in. Each clickable view
 * is also kept here because unbind must detach its listener; the views without a matching field
 * are reachable only through these references. unbind runs once and reverses both steps.
 */
package com.syvitia.app.fragment.registerlogin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.syvitia.app.R;

public class LoginFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; it is null after unbind, which is how a second unbind is detected.
     */
    private SMSLoginFragment target;

    @UiThread
    public LoginFragment_ViewBinding(SMSLoginFragment target, View source){

        this.target = target;

        target.etPhoneNumber = Utils.findRequiredViewAsType(source,R.id.et_phone_number,"field 'etPhoneNumber'", MaterialEditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source,R.id.et_verify_code,"field 'etVerifyCode'", MaterialEditText.class);
        // The button is looked up as a plain View first so the same reference can carry the click
        // listener, then cast for the field; the cast throws if the view is not a RoundButton.
        View view = Utils.findRequiredView(source,R.id.btn_get_verify_code,"field 'btnGetVerifyCode' and method 'onViewClicked'");
        target.btnGetVerifyCode = Utils.castView(view,R.id.btn_get_verify_code,"field 'btnGetVerifyCode'", RoundButton.class);
        btnGetVerifyCodeView = view;
        // DebouncingOnClickListener ignores a further click until the main thread has moved on
        // from the previous one, so a double tap does not request two codes or start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The login button has no field on the fragment, only a click handler, so the lookup
        // message names the method alone; the remaining four views follow the same pattern.
        view = Utils.findRequiredView(source,R.id.btn_login,"method 'onViewClicked'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source,R.id.tv_other_login,"method 'onViewClicked'");
        tvOtherLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source,R.id.tv_forget_password,"method 'onViewClicked'");
        tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source,R.id.tv_user_protocol,"method 'onViewClicked'");
        tvUserProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source,R.id.tv_privacy_protocol,"method 'onViewClicked'");
        tvPrivacyProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind(){
        SMSLoginFragment target = this.target;
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNumber = null;
        target.etVerifyCode = null;
        target.btnGetVerifyCode = null;
        // Each listener is removed before its reference is dropped; otherwise a view that outlives
        // the binding would still call into the old fragment.
        btnGetVerifyCodeView.setOnClickListener(null);
        btnGetVerifyCodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvOtherLoginView.setOnClickListener(null);
        tvOtherLoginView = null;
        tvForgetPasswordView.setOnClickListener(null);
        tvForgetPasswordView = null;
        tvUserProtocolView.setOnClickListener(null);
        tvUserProtocolView = null;
        tvPrivacyProtocolView.setOnClickListener(null);
        tvPrivacyProtocolView = null;
    }

    /**
     * Kept only so unbind can reach the views whose listeners it set.
     */
    private View btnGetVerifyCodeView;
    private View btnLoginView;
    private View tvOtherLoginView;
    private View tvForgetPasswordView;
    private View tvUserProtocolView;
    private View tvPrivacyProtocolView;

}
