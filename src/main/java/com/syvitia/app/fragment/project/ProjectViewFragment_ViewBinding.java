/*
 * Binds ProjectViewFragment's refresh layout, tab bar, swipe list, empty-state image and add
 * button to the views of an inflated layout, and nulls them on unbind. It follows the same
 * one-shot pattern as the settings binding: construct once per view tree, then unbind exactly
 * once.
 */
package com.syvitia.app.fragment.project;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvitia.app.R;

public class ProjectViewFragment_ViewBinding implements Unbinder {
    private ProjectViewFragment target;

    @UiThread
    public ProjectViewFragment_ViewBinding(ProjectViewFragment target, View source) {
        this.target = target;

        // Every view is required: a missing id or a view of another type throws at construction,
        // and the exception names the field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pv_refreshLayout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
        target.pvTabbar = Utils.findRequiredViewAsType(source, R.id.project_view_tabbar, "field 'pvTabbar'",
                TabControlView.class);
        target.pvRecylerView = Utils.findRequiredViewAsType(source, R.id.project_view_recyclerview, "field 'pvRecylerView'",
                SwipeRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'",
                ImageView.class);
        target.mFabButton = Utils.findRequiredViewAsType(source, R.id.project_add_btn, "field 'mFabButton'",
                FloatingActionButton.class);

    }


    @Override
    @CallSuper
    public void unbind() {
        ProjectViewFragment target = this.target;
        // Clearing target first makes any second unbind throw.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment holding its old views after they are destroyed.
        target.refreshLayout = null;
        target.pvTabbar = null;
        target.pvRecylerView = null;
        target.emptyView = null;
        target.mFabButton = null;

    }
}
