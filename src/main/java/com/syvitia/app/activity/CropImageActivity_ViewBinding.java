/*
 * ButterKnife binding for CropImageActivity. The constructor looks up the required toolbar and
 * crop view in the given view, or in the window's decor view by default, and assigns them to the
 * activity's fields, which CropImageActivity.onCreate then uses. unbind nulls both fields and the
 * stored activity, so calling it a second time throws IllegalStateException.
 */
package com.syvitia.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.imageview.crop.CropImageView;
import com.syvitia.app.R;

public class CropImageActivity_ViewBinding implements Unbinder {
  private CropImageActivity target;

  @UiThread
  public CropImageActivity_ViewBinding(CropImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // the layout must contain crop_image_view as a CropImageView.
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'mCropImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mCropImageView = null;
  }
}
