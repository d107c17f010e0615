package com.syvitia.app.core;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's pages: binds the ButterKnife views of the inflated layout, adds the title bar,
 * then runs the init hooks.
 */
public abstract class BaseFragment extends XPageFragment {
    private Unbinder mUnbinder;

    @Override
    protected void initPage() {
        mUnbinder = ButterKnife.bind(this, getRootView());
        initStatusBar();
        getTitleBar();
        initViews();
        initData();
        initRefreshLayout();
        initListeners();
    }

    /**
     * Adds the page's title bar (page title, back arrow closing the page); null means no title bar.
     */
    protected TitleBar getTitleBar() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), v -> popToBack());
    }

    protected void initStatusBar() {
    }

    protected void initData() {
    }

    protected void initRefreshLayout() {
    }

    /**
     * Opens the page in a new activity.
     */
    public <T extends Fragment> T openNewPage(Class<T> clazz) {
        return ((XPageActivity) requireActivity()).openPage(clazz, null, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
