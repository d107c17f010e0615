/*
 * ButterKnife binding for ClipImageActivity. The constructor looks up the required toolbar in the
 * given view, or in the window's decor view by default, and assigns it to the activity. unbind
 * clears both that field and its own reference to the activity, so a second call throws
 * IllegalStateException.
 */
package com.syvitia.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitia.app.R;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
