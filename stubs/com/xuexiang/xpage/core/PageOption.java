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

    // Starts an option for the page class
    public static PageOption to(Class<? extends Fragment> pageClass) {
        return new PageOption(pageClass);
    }

    // Adds a boolean argument for the page
    public PageOption putBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    // Opens the page in a new host activity
    public PageOption setNewActivity(boolean newActivity) {
        mNewActivity = newActivity;
        return this;
    }

    // Opens the page from a page
    public Fragment open(XPageFragment fragment) {
        return open((XPageActivity) fragment.requireActivity());
    }

    // Opens the page from a page host activity
    public Fragment open(XPageActivity activity) {
        return activity.openPage(mPageClass, mBundle, mNewActivity);
    }
}
