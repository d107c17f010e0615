/*
 * Connects RepeatSigninFragment's four annotated view fields to the inflated layout and later
 * clears them. The constructor looks up each id in the source view and casts it to the field's
 * type. unbind sets all four fields to null and may succeed only once.
 */
package com.syvitia.app.fragment.repeatsignin;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvitia.app.R;

public class RepeatSigninFragment_ViewBinding implements Unbinder {
  private RepeatSigninFragment target;

  @UiThread
  public RepeatSigninFragment_ViewBinding(RepeatSigninFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.repeat_toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.repeat_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.repeat_recycler_view, "field 'mListView'", SwipeRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatSigninFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.emptyView = null;
  }
}
