/*
 * ButterKnife binding for MainActivity. The constructor looks up eight required views in the given
 * view, or in the window's decor view by default, and assigns each one to the matching
 * MainActivity field: title layout and texts, toolbar, pager, bottom navigation, navigation view
 * and drawer. unbind nulls the same eight fields and drops the stored activity, so it can only run
 * once.
 */
package com.syvitia.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.syvitia.app.R;
import com.syvitia.app.views.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Used when the activity's own window holds the views; the second constructor accepts any root
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source or has a different type, naming the
    // field in the message, so the layout must contain all eight views.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.custom_title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.custom_title_view, "field 'titleView'", TextView.class);
    target.subTitleView = Utils.findRequiredViewAsType(source, R.id.custom_subtitle_view, "field 'subTitleView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here, because the first one cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a new bound field needs a matching line
    // in both places.
    target.titleLayout = null;
    target.titleView = null;
    target.subTitleView = null;
    target.toolbar = null;
    target.viewPager = null;
    target.bottomNavigation = null;
    target.navView = null;
    target.drawerLayout = null;
  }
}
