/*
 * Connects each view field of TomatoClockScreenActivity to its view by resource id, and later
 * clears those fields. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root. findRequiredViewAsType throws if an id is missing or
 * its view has the wrong type. unbind nulls every field once; a second call throws.
 */
package com.syvitia.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvitia.app.R;
import com.syvitia.app.views.RoundProgressBar;

public class TomatoClockScreenActivity_ViewBinding implements Unbinder
{
  private TomatoClockScreenActivity target;
  
  @UiThread
  public TomatoClockScreenActivity_ViewBinding(TomatoClockScreenActivity activity)
  {
    // Uses the whole window as the search root, so views from any part of the activity's layout
    // are found.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public TomatoClockScreenActivity_ViewBinding(TomatoClockScreenActivity activity, View source)
  {
    target = activity;
    // The string names the field in the error that is thrown if the view is missing or not a
    // RoundProgressBar.
    activity.mProgressBar = Utils.findRequiredViewAsType(source, R.id.working_round_progressbar, "field 'mProgressBar'", RoundProgressBar.class);
    activity.tomatoRecordView = Utils.findRequiredViewAsType(source, R.id.mit_tomato_record_view, "field 'tomatoRecordView'", TextView.class);
    activity.mTaskTextView = Utils.findRequiredViewAsType(source, R.id.show_task_name_view, "field 'mTaskTextView'", TextView.class);
    activity.showRecordTextView = Utils.findRequiredViewAsType(source, R.id.mit_record_text_view, "field 'showRecordTextView'", TextView.class);
    activity.timeRecordView = Utils.findRequiredViewAsType(source, R.id.mit_time_record_view, "field 'timeRecordView'", Chronometer.class);
    activity.tomatoBKLayout = Utils.findRequiredViewAsType(source, R.id.tomato_clock_bk_layout, "field 'tomatoBKLayout'", RelativeLayout.class);
    activity.solarClendarView = Utils.findRequiredViewAsType(source, R.id.tdw_solar_calendar_view, "field 'solarClendarView'", TextView.class);
    activity.lunarClandarView = Utils.findRequiredViewAsType(source, R.id.tdw_lunar_calendar_view, "field 'lunarClandarView'", TextView.class);
    activity.mTaskDescView = Utils.findRequiredViewAsType(source, R.id.show_task_desc_view, "field 'mTaskDescView'", TextView.class);
    // The flicker indicator is bound as a plain View, so no type check is done for it.
    activity.flickView = Utils.findRequiredView(source, R.id.flick_indicator_view, "field 'flickView'");
    activity.screenBtn = Utils.findRequiredViewAsType(source, R.id.tomato_keepscreen_button, "field 'screenBtn'", Button.class);
    activity.musicBtn = Utils.findRequiredViewAsType(source, R.id.tomato_bkmusic_button, "field 'musicBtn'", Button.class);
    activity.stopRecordBtn = Utils.findRequiredViewAsType(source, R.id.tomato_stop_button, "field 'stopRecordBtn'", Button.class);
    activity.backBtn = Utils.findRequiredViewAsType(source, R.id.tomato_return_button, "field 'backBtn'", Button.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    TomatoClockScreenActivity activity = target;
    // A null target marks bindings that were already cleared.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so every later unbind call throws.
    target = null;
    activity.mProgressBar = null;
    activity.tomatoRecordView = null;
    activity.mTaskTextView = null;
    activity.showRecordTextView = null;
    activity.timeRecordView = null;
    activity.tomatoBKLayout = null;
    activity.solarClendarView = null;
    activity.lunarClandarView = null;
    activity.mTaskDescView = null;
    activity.flickView = null;
    activity.screenBtn = null;
    activity.musicBtn = null;
    activity.stopRecordBtn = null;
    activity.backBtn = null;
  }
}
