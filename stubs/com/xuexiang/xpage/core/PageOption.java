// Stand-in for XPage's PageOption (library not served): builder that opens a page with arguments,
// in the current page host or in a new host activity.
package com.xuexiang.xpage.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;

public class PageOption {
    private final Class<? extends Fragment> mPageClass;
    private final Bundle mBundle = new Bundle();
    private boolean mNewActivity;

    private PageOption(Class<? extends Fragment> pageClass) {
        mPageClass = pageClass;
    }

    // to: starts an option for the page class
    public static PageOption c(Class<? extends Fragment> pageClass) {
        return new PageOption(pageClass);
    }

    // putBoolean: adds a boolean argument for the page
    public PageOption a(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    // setNewActivity: opens the page in a new host activity
    public PageOption b(boolean newActivity) {
        mNewActivity = newActivity;
        return this;
    }

    // open: opens the page from a page
    public Fragment a(XPageFragment fragment) {
        return a((XPageActivity) fragment.requireActivity());
    }

    // open: opens the page from a page host activity
    public Fragment a(XPageActivity activity) {
        return activity.openPage(mPageClass, mBundle, mNewActivity);
    }
}
