/*
 * Turns a view click into a call on the held CalendarViewFragment$2 object. The constructor
 * captures four SmoothCheckBox views, a Tasks item and an int position. onClick passes all of
 * them, followed by the clicked view, to onExecuteItemClicked.
 */
package com.syvitia.app.fragment.calendarview;

import android.view.View;

import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.syvitia.app.bean.Tasks;

public final class CalendarTaskClickListener implements View.OnClickListener {
  /**
   * This is the only object the listener calls. Every field is final, so each click on one
   * instance reports the same checkboxes, task and position captured at construction.
   */
  private final CalendarViewFragment$2 fragment;

  private final SmoothCheckBox firstCheckBox;

  private final SmoothCheckBox secondCheckBox;

  private final SmoothCheckBox thirdCheckBox;

  private final SmoothCheckBox fourthCheckBox;

  private final Tasks task;

  private final int position;

  public CalendarTaskClickListener(CalendarViewFragment$2 fragment,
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
