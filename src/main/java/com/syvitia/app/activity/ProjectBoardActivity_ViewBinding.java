/*
 * Binds the three views that ProjectBoardActivity uses to their layout ids, and clears them again
 * on unbind.
 */
package com.syvitia.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.time.cat.dragboardview.DragBoardView;
import com.syvitia.app.R;

public class ProjectBoardActivity_ViewBinding implements Unbinder {
  private ProjectBoardActivity target;

  @UiThread
  public ProjectBoardActivity_ViewBinding(ProjectBoardActivity target) {
    // With no source view given, ids are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectBoardActivity_ViewBinding(ProjectBoardActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.project_board_toolbar, "field 'toolbar'", Toolbar.class);
    target.projectNameView = Utils.findRequiredViewAsType(source, R.id.project_name_view, "field 'projectNameView'", TextView.class);
    target.dragBoardView = Utils.findRequiredViewAsType(source, R.id.layout_main_view, "field 'dragBoardView'", DragBoardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectBoardActivity target = this.target;
    // A second unbind throws, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.projectNameView = null;
    target.dragBoardView = null;
  }
}
