/*
 * Binds the six view fields of a TargetFragment to views found by id in a root view, and sets them
 * back to null on unbind.
 */
package com.syvitia.app.fragment.target;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvitia.app.R;

/**
 * 目标制定模块视图
 */
public class TargetFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is how a second unbind is detected.
   */
  private TargetFragment target;

  @UiThread
  public TargetFragment_ViewBinding(TargetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.target_toolbar, "field 'toolbar'", Toolbar.class);
    target.pvTabbar = Utils.findRequiredViewAsType(source, R.id.target_view_tabbar, "field 'pvTabbar'", TabControlView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.target_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

    target.mFabButton = Utils.findRequiredViewAsType(source, R.id.target_add_btn, "field 'mFabButton'", FloatingActionButton.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.target_recycler_view, "field 'mListView'", SwipeRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetFragment target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped first so the fragment is not kept reachable through this binder.
    this.target = null;

    target.toolbar = null;
    target.pvTabbar = null;
    target.refreshLayout = null;
    target.mFabButton = null;
    target.mListView = null;
    target.emptyView = null;
  }
}
