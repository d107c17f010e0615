/*
 * Login screen without a toolbar. It opens SMSLoginFragment as its content, styles the status bar
 * with a white colour and routes key presses through KeyboardUtils.
 */
package com.syvitia.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.syvitia.app.core.BaseActivity;
import com.syvitia.app.fragment.registerlogin.SMSLoginFragment;

/**
 * 登录界面
 *
 */
public class LoginActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login UI is hosted by SMSLoginFragment, which receives this activity's intent extras as
        // they are.
        openPage(SMSLoginFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.initStatusBarStyle(this, false,
                Color.WHITE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key reaches the default handling only when onDisableBackKeyDown returns true;
        // otherwise it is consumed here.
        if (KeyboardUtils.onDisableBackKeyDown(keyCode)) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
