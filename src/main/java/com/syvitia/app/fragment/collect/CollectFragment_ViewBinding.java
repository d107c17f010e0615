/*
 * Connects a CollectFragment to its layout. The constructor finds six required views by id in
 * source and assigns them to the fragment's fields, and unbind clears those same six fields. The
 * held fragment reference marks whether the binding is live, so unbind may run only once after
 * construction.
 */
package com.syvitia.app.fragment.collect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvitia.app.R;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment fragment;

  @UiThread
  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.fragment = target;

    // A lookup throws, naming the quoted field, when the id is missing from source or the view has
    // another type. A layout lacking any of these six ids therefore cannot be bound.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mFabButton = Utils.findRequiredViewAsType(source, R.id.collect_add_btn, "field 'mFabButton'", FloatingActionButton.class);
    target.collectTaskEditView = Utils.findRequiredViewAsType(source, R.id.collect_input_view, "field 'collectTaskEditView'", EditText.class);
    target.collectTaskBtn = Utils.findRequiredViewAsType(source, R.id.collect_fast_add_btn, "field 'collectTaskBtn'", RoundButton.class);
    target.cListView = Utils.findRequiredViewAsType(source, R.id.collect_recycler_view, "field 'cListView'", SwipeRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.fragment;
    // A second unbind throws IllegalStateException, because the first one set the fragment
    // reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // This must null the same six fields assigned in the constructor. A field left out here keeps
    // pointing at its view after unbind.
    target.refreshLayout = null;
    target.mFabButton = null;
    target.collectTaskEditView = null;
    target.collectTaskBtn = null;
    target.cListView = null;
    target.emptyView = null;
  }
}
