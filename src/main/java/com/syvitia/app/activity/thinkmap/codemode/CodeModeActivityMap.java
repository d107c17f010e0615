/*
 * Map activity that only supplies the activity_code_model layout; the other MapBaseActivity hooks
 * are empty, so that layout is its only setup.
 */
package com.syvitia.app.activity.thinkmap.codemode;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvitia.app.R;
import com.syvitia.app.activity.thinkmap.MapBaseActivity;

public class CodeModeActivityMap extends MapBaseActivity {
    @Override
    protected void initPreferences() {

    }

    @Override
    protected void initIntentData() {

    }

    /**
     * savedInstanceState is not consulted.
     */
    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_code_model;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }
}
