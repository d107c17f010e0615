/*
 * Looks up the four required views (toolbar, total coin text, tab control and view pager) in the
 * inflated source view and assigns them to RewardFragment's fields. unbind nulls all four fields
 * along with its own target.
 */
package com.syvitia.app.fragment.rewardstore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.syvitia.app.R;
import com.syvitia.app.views.NoScrollViewPager;

public class RewardFragment_ViewBinding implements Unbinder {
  private RewardFragment target;

  @UiThread
  public RewardFragment_ViewBinding(RewardFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.totalRewardValueView = Utils.findRequiredViewAsType(source, R.id.total_reward_value_view, "field 'totalRewardValueView'", TextView.class);
    target.mTabControlView = Utils.findRequiredViewAsType(source, R.id.reward_select, "field 'mTabControlView'", TabControlView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.reward_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardFragment target = this.target;
    // Clearing target before the fields makes unbind single-use; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.totalRewardValueView = null;
    target.mTabControlView = null;
    target.mViewPager = null;
  }
}
