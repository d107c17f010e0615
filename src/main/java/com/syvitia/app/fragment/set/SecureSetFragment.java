/*
 * Shows one switch bound to the auto-sync preference in SettingUtils. Its state is read when the
 * views are built, and each toggle writes straight back to the preference.
 */
package com.syvitia.app.fragment.set;

import android.widget.Switch;

import com.syvitia.app.R;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.utils.SettingUtils;
import com.xuexiang.xpage.annotation.Page;

/**
 * Data settings: whether local data is synced to the server.
 */
@Page(name = "安全设置")
public class SecureSetFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_secure_set;
    }

    @Override
    protected void initViews() {
        Switch autoSync = getRootView().findViewById(R.id.auto_sync_switch);
        // The checked state is set before the listener is attached, so the initial value is not
        // written back to the preference.
        autoSync.setChecked(SettingUtils.isAutoSyncDataToService());
        autoSync.setOnCheckedChangeListener((button, checked) -> SettingUtils.setAutoSyncDataToService(checked));
    }
}
