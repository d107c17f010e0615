/*
 * Shows the about layout and fills its version text with the app name and the build's version
 * name, joined by a space.
 */
package com.syvitia.app.fragment.profile;

import android.widget.TextView;

import com.syvitia.app.BuildConfig;
import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;

/**
 * About page: app icon, name and version.
 */
@Page(name = "关于")
public class AboutFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initViews() {
        TextView versionView = getRootView().findViewById(R.id.about_version_view);
        // VERSION_NAME comes from the build, so the shown version changes without code edits.
        versionView.setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
    }
}
