/*
 * Captures four SmoothCheckBox views, a Tasks item and an int position when built. On each click
 * it passes them, followed by the clicked view, to onCollectItemClicked on the held
 * CollectFragment$1 object. All fields are final, so every click on one instance reports the same
 * captured values.
 */
package com.syvitia.app.fragment.collect;

import android.view.View;

import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.syvitia.app.bean.Tasks;

public final class CollectTaskClickListener implements View.OnClickListener {
  private final CollectFragment$1 fragment;

  private final SmoothCheckBox firstCheckBox;

  private final SmoothCheckBox secondCheckBox;

  private final SmoothCheckBox thirdCheckBox;

  private final SmoothCheckBox fourthCheckBox;

  private final Tasks task;

  private final int position;

  public CollectTaskClickListener(CollectFragment$1 fragment,
      SmoothCheckBox firstCheckBox, SmoothCheckBox secondCheckBox,
      SmoothCheckBox thirdCheckBox,
      SmoothCheckBox fourthCheckBox, Tasks task, int position) {
    this.fragment = fragment;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.task = task;
    // The position is stored as given at construction and is not re-read when a click happens.
    this.position = position;
  }

  // Forwards the click together with the captured row state.
  @Override
  public final void onClick(View view) {
    fragment.onCollectItemClicked(firstCheckBox,secondCheckBox, thirdCheckBox,
        fourthCheckBox, task, position, view);
  }
}
