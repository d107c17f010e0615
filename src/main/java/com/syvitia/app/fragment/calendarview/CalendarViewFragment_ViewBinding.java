/*
 * Connects a CalendarViewFragment to its inflated layout. The constructor looks up eleven views by
 * resource id in source and stores each in a field of the fragment, and unbind clears those same
 * eleven fields. The held fragment reference doubles as the bound flag, so the order is: construct
 * once, then unbind at most once.
 */
package com.syvitia.app.fragment.calendarview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvitia.app.R;

public class CalendarViewFragment_ViewBinding implements Unbinder {
  /**
   * This reference is non-null from construction until unbind. unbind sets it to null, which is
   * how a second unbind call is detected.
   */
  private CalendarViewFragment fragment;

  @UiThread
  public CalendarViewFragment_ViewBinding(CalendarViewFragment target, View source) {
    this.fragment = target;

    // Every lookup is required. ButterKnife's Utils throws an exception naming the quoted field if
    // the id is absent from source or the view is not of the given class. The layout therefore
    // must contain all eleven ids with matching view types.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mFabButton = Utils.findRequiredViewAsType(source, R.id.calendar_add_btn, "field 'mFabButton'", FloatingActionButton.class);
    target.cListView = Utils.findRequiredViewAsType(source, R.id.calendar_recycler_view, "field 'cListView'", SwipeRecyclerView.class);
    target.recordListView = Utils.findRequiredViewAsType(source, R.id.calendar_record_view, "field 'recordListView'", SwipeRecyclerView.class);
    target.taskListView = Utils.findRequiredViewAsType(source, R.id.task_list_item, "field 'taskListView'", TextView.class);
    target.taskRecordView = Utils.findRequiredViewAsType(source, R.id.task_record_item, "field 'taskRecordView'", TextView.class);
    target.listIndicator = Utils.findRequiredViewAsType(source, R.id.list_indicator, "field 'listIndicator'", TextView.class);
    target.recordIndicator = Utils.findRequiredViewAsType(source, R.id.record_indicator, "field 'recordIndicator'", TextView.class);
    target.taskListLayout = Utils.findRequiredViewAsType(source, R.id.task_list_layout, "field 'taskListLayout'", LinearLayout.class);
    target.taskRecordLayout = Utils.findRequiredViewAsType(source, R.id.task_record_layout, "field 'taskRecordLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarViewFragment target = this.fragment;
    // A repeated unbind throws instead of running again, because the first call already cleared
    // the fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // This clears every field the constructor set, so after unbind the fragment reads null from
    // these fields rather than the old views. A field added to the constructor needs a matching
    // line here.
    target.mCalendarView = null;
    target.mCalendarLayout = null;
    target.mFabButton = null;
    target.cListView = null;
    target.recordListView = null;
    target.taskListView = null;
    target.taskRecordView = null;
    target.listIndicator = null;
    target.recordIndicator = null;
    target.taskListLayout = null;
    target.taskRecordLayout = null;
  }
}
