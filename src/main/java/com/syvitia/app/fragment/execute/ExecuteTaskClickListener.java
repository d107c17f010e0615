/*
 * Stores four SmoothCheckBox views, a Tasks item and an int position given at construction. On
 * each click it forwards them, with the clicked view last, to onExecuteItemClicked on the held
 * ExecuteFragment$1 object. No field changes after construction, so every click on one instance
 * passes identical values.
 */
package com.syvitia.app.fragment.execute;

import android.view.View;

import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.syvitia.app.bean.Tasks;

public final class ExecuteTaskClickListener implements View.OnClickListener {
  /**
   * This is the only object the listener calls. CalendarTaskClickListener invokes a method of the
   * same name on its own held object.
   */
  private final ExecuteFragment$1 fragment;

  private final SmoothCheckBox firstCheckBox;

  private final SmoothCheckBox secondCheckBox;

  private final SmoothCheckBox thirdCheckBox;

  private final SmoothCheckBox fourthCheckBox;

  private final Tasks task;

  private final int position;

  public ExecuteTaskClickListener(ExecuteFragment$1 fragment,
      SmoothCheckBox firstCheckBox, SmoothCheckBox secondCheckBox,
      SmoothCheckBox thirdCheckBox,
      SmoothCheckBox fourthCheckBox, Tasks task, int position) {
    this.fragment = fragment;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.task = task;
    this.position = position;
  }

  // Forwards the click together with the captured row state.
  @Override
  public final void onClick(View view) {
    fragment.onExecuteItemClicked(firstCheckBox,secondCheckBox, thirdCheckBox,
        fourthCheckBox, task, position, view);
  }
}
