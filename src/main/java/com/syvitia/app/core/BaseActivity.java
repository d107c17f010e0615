package com.syvitia.app.core;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.syvitia.app.utils.Utils;
import com.xuexiang.xpage.base.XPageActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's activities: a page host (XPage) that shows getLayoutId() when given and binds
 * its ButterKnife views.
 */
public class BaseActivity extends XPageActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the chosen theme, before any view is made
        Utils.applyActivityTheme(this);
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            mUnbinder = ButterKnife.bind(this);
        }
        initStatusBar();
    }

    /**
     * Window style of a title-less screen; called before super.onCreate.
     */
    protected void initWindowStyle() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Status bar style of the screen, set after the content.
     */
    protected void initStatusBar() {
    }

    /**
     * Whether the screen has a tool bar.
     */
    protected boolean hasToolbar() {
        return true;
    }

    /**
     * Whether the screen can be closed by swiping back.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
