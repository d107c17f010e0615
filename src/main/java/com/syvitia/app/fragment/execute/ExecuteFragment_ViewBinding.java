/*
 * Connects an ExecuteFragment to its layout. The constructor locates twenty-nine views by resource
 * id in source and writes each to a fragment field, and unbind clears the same twenty-nine fields.
 * The views include a refreshable list with an empty-state image, a CardView with text, progress
 * and Chronometer views, and two rows of LinearLayout actions (four time, five tomato). The held
 * fragment reference marks the binding as live, so unbind may run only once after construction.
 */
package com.syvitia.app.fragment.execute;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvitia.app.R;
import com.syvitia.app.views.HorizontalListLayout;
import com.syvitia.app.views.RoundProgressBar;

public class ExecuteFragment_ViewBinding implements Unbinder {
    /**
     * This reference is non-null between construction and unbind. Clearing it is what makes a
     * repeated unbind throw.
     */
    private ExecuteFragment fragment;

    @UiThread
    public ExecuteFragment_ViewBinding(ExecuteFragment target, View source) {
        this.fragment = target;

        // Each required lookup throws, naming the quoted field, when the id is missing from source
        // or the found view is not of the requested class. For example, mitCreateTimeView and
        // mitValueView must be AutoFitTextView instances.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.exec_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mitHorizontal = Utils.findRequiredViewAsType(source, R.id.mit_horizontal_layout, "field 'mitHorizontal'", HorizontalListLayout.class);
        target.mFabButton = Utils.findRequiredViewAsType(source, R.id.execute_add_btn, "field 'mFabButton'", FloatingActionButton.class);
        target.recordImageView = Utils.findRequiredViewAsType(source, R.id.mit_bk_image, "field 'recordImageView'", ImageView.class);
        target.execListView = Utils.findRequiredViewAsType(source, R.id.execute_recycler_view, "field 'execListView'", SwipeRecyclerView.class);
        // recordLayout is bound as a CardView, so the record_layout id must refer to a CardView or
        // binding fails.
        target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", CardView.class);
        target.mitTypeView = Utils.findRequiredViewAsType(source, R.id.mit_type_view, "field 'mitTypeView'", TextView.class);
        target.mitNameView = Utils.findRequiredViewAsType(source, R.id.mit_name_view, "field 'mitNameView'", TextView.class);
        target.mitCreateTimeView = Utils.findRequiredViewAsType(source, R.id.mit_create_view, "field 'mitCreateTimeView'", AutoFitTextView.class);
        target.mitValueView = Utils.findRequiredViewAsType(source, R.id.mit_value_view, "field 'mitValueView'", AutoFitTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.working_round_progressbar, "field 'mProgressBar'", RoundProgressBar.class);
        // timeRecordView must be a Chronometer, while tomatoRecordView and showRecordTextView are
        // plain TextViews.
        target.timeRecordView = Utils.findRequiredViewAsType(source, R.id.mit_time_record_view, "field 'timeRecordView'", Chronometer.class);
        target.tomatoRecordView = Utils.findRequiredViewAsType(source, R.id.mit_tomato_record_view, "field 'tomatoRecordView'", TextView.class);
        target.showRecordTextView = Utils.findRequiredViewAsType(source, R.id.mit_record_text_view, "field 'showRecordTextView'", TextView.class);
        // This lookup uses findRequiredView with no class argument, so it returns a plain View and
        // checks no type for this id.
        target.flickView = Utils.findRequiredView(source, R.id.flick_indicator_view, "field 'flickView'");
        target.mitCheckBoxView = Utils.findRequiredViewAsType(source, R.id.mit_checkbox_view, "field 'mitCheckBoxView'", SmoothCheckBox.class);
        target.timeActionLayout = Utils.findRequiredViewAsType(source, R.id.time_action_layout, "field 'timeActionLayout'", LinearLayout.class);
        // The time row binds four LinearLayout buttons, timeBtn1View to timeBtn4View, and the
        // tomato row below binds five. None of them is a Button.
        target.timeBtn1View = Utils.findRequiredViewAsType(source, R.id.time_action_1_btn, "field 'timeBtn1View'", LinearLayout.class);
        target.timeBtn2View = Utils.findRequiredViewAsType(source, R.id.time_action_2_btn, "field 'timeBtn2View'", LinearLayout.class);
        target.timeBtn3View = Utils.findRequiredViewAsType(source, R.id.time_action_3_btn, "field 'timeBtn3View'", LinearLayout.class);
        target.timeBtn4View = Utils.findRequiredViewAsType(source, R.id.time_action_4_btn, "field 'timeBtn4View'", LinearLayout.class);
        target.tomatoActionLayout = Utils.findRequiredViewAsType(source, R.id.tomato_action_layout, "field 'tomatoActionLayout'", LinearLayout.class);
        target.tomatoBtn1View = Utils.findRequiredViewAsType(source, R.id.tomato_action_1_btn, "field 'tomatoBtn1View'", LinearLayout.class);
        target.tomatoBtn2View = Utils.findRequiredViewAsType(source, R.id.tomato_action_2_btn, "field 'tomatoBtn2View'", LinearLayout.class);
        target.tomatoBtn3View = Utils.findRequiredViewAsType(source, R.id.tomato_action_3_btn, "field 'tomatoBtn3View'", LinearLayout.class);
        target.tomatoBtn4View = Utils.findRequiredViewAsType(source, R.id.tomato_action_4_btn, "field 'tomatoBtn4View'", LinearLayout.class);
        target.tomatoBtn5View = Utils.findRequiredViewAsType(source, R.id.tomato_action_5_btn, "field 'tomatoBtn5View'", LinearLayout.class);
        target.timePauseRestartView = Utils.findRequiredViewAsType(source, R.id.time_pause_restart_view, "field 'timePauseRestartView'", ImageView.class);
        // emptyView uses the same empty_view id name that CollectFragment's binding uses.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExecuteFragment target = this.fragment;
        // This guards against a second unbind: the first call cleared the fragment reference, so a
        // repeat throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // This nulls the same twenty-nine fields the constructor set, in the same order. A field
        // added to the constructor needs a matching line here, or the fragment keeps that view
        // after unbind.
        target.refreshLayout = null;
        target.mitHorizontal = null;
        target.mFabButton = null;
        target.recordImageView = null;
        target.execListView = null;
        target.recordLayout = null;
        target.mitTypeView = null;
        target.mitNameView = null;
        target.mitCreateTimeView = null;
        target.mitValueView = null;
        target.mProgressBar = null;
        target.timeRecordView = null;
        target.tomatoRecordView = null;
        target.showRecordTextView = null;
        target.flickView = null;
        target.mitCheckBoxView = null;
        target.timeActionLayout = null;
        target.timeBtn1View = null;
        target.timeBtn2View = null;
        target.timeBtn3View = null;
        target.timeBtn4View = null;
        target.tomatoActionLayout = null;
        target.tomatoBtn1View = null;
        target.tomatoBtn2View = null;
        target.tomatoBtn3View = null;
        target.tomatoBtn4View = null;
        target.tomatoBtn5View = null;
        target.timePauseRestartView = null;
        target.emptyView = null;
    }
}
