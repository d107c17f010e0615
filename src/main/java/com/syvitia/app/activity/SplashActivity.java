/*
 * Shows a 50 ms splash, then asks for privacy consent if it was never given. It opens the main
 * screen when a token is stored, or the user guide otherwise, and closes itself either way.
 */
package com.syvitia.app.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xutil.app.ActivityUtils;
import com.syvitia.app.R;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.TokenUtils;
import com.syvitia.app.utils.Utils;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 启动页
 */
public class SplashActivity extends BaseSplashActivity implements CancelAdapt {

    @Override
    protected long getSplashDurationMillis() {
        return 50;
    }

    @Override
    protected void onCreateActivity() {
        initSplashView(R.drawable.xui_config_bg_splash);
        StatusBarUtils.translucent(this);
        startSplash(true);
    }

    @Override
    protected void onSplashFinished() {
        // Consent is saved before navigating, so later launches skip the dialog once it has been
        // accepted.
        if (SettingUtils.isAgreePrivacy()) {
            navigateToNextScreen();
        } else {
            Utils.showPrivacyDialog(this, (dialog, which) -> {
                dialog.dismiss();
                SettingUtils.setAgreePrivacy(true);
                navigateToNextScreen();
            });
        }
    }

    private void navigateToNextScreen() {
        if (TokenUtils.hasToken()) {
            ActivityUtils.startActivity(MainActivity.class);
        } else {
            startActivity(new Intent(SplashActivity.this, UserGuideActivity.class));
        }
        // Finishing takes the splash off the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the keyboard helper returns false, the && skips super and the key event is reported
        // as not handled.
        return KeyboardUtils.onDisableBackKeyDown(keyCode) && super.onKeyDown(keyCode, event);
    }
}
