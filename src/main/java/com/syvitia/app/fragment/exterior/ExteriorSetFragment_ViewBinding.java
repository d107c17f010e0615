/*
 * Connects ExteriorSetFragment's two view fields to the views with matching ids in its inflated
 * layout, and clears them again on unbind. The fields are usable only between construction and
 * unbind, and each binding can be unbound once.
 */
package com.syvitia.app.fragment.exterior;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.syvitia.app.R;
import com.syvitia.app.views.NoScrollViewPager;

public class ExteriorSetFragment_ViewBinding implements Unbinder {
  private ExteriorSetFragment boundTarget;

  @UiThread
  public ExteriorSetFragment_ViewBinding(ExteriorSetFragment target, View source) {
    this.boundTarget = target;

    // Each lookup fails at once if the id is absent or the view is not of the given type, and the
    // error names the field.
    target.mTabControlView = Utils.findRequiredViewAsType(source, R.id.tcv_select, "field 'mTabControlView'", TabControlView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.exterior_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExteriorSetFragment target = boundTarget;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundTarget = null;

    target.mTabControlView = null;
    target.mViewPager = null;
  }
}
