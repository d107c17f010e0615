/*
 * Binds the refresh layout, the add button and the swipe list of RewardStoreFragment by id when
 * constructed, and sets those fields back to null on unbind.
 */
package com.syvitia.app.fragment.rewardstore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvitia.app.R;

public class RewardStoreFragment_ViewBinding implements Unbinder {
  private RewardStoreFragment target;

  @UiThread
  public RewardStoreFragment_ViewBinding(RewardStoreFragment target, View source) {
    this.target = target;

    // Lookups use findRequiredViewAsType, so a missing view or one of the wrong type fails at bind
    // time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rs_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mFabButton = Utils.findRequiredViewAsType(source, R.id.rs_add_btn, "field 'mFabButton'", FloatingActionButton.class);
    target.rsListView = Utils.findRequiredViewAsType(source, R.id.rs_recycler_view, "field 'rsListView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardStoreFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mFabButton = null;
    target.rsListView = null;
  }
}
