/*
 * Base for map activities that fixes the setup order in onCreate: preferences, Intent data,
 * layout, views, then data, with each step left to subclasses.
 */
package com.syvitia.app.activity.thinkmap;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvitia.app.core.BaseActivity;

public abstract class MapBaseActivity  extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // 初始化偏好
        initPreferences();
        //初始化Intent传递过来的数据
        initIntentData();
        // 设置布局
        setContentView(getLayoutId(savedInstanceState));
        // 初始化控件
        initViews();
        // 设置数据
        loadData();
    }

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    protected abstract void initPreferences();

    protected abstract void initIntentData();

    protected abstract void loadData();

    protected abstract int getLayoutId(@Nullable Bundle savedInstanceState);

}
