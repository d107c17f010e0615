/*
 * Wires SettingsFragment's SuperTextView fields to the views in an inflated layout and clears them
 * again, one field per view id. The constructor looks each view up in source and stores it on the
 * fragment. unbind, called once when the views go away, sets every field back to null so the
 * fragment keeps no references to a dead view tree.
 */
package com.syvitia.app.fragment.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;

/**
 * {@link SettingsFragment} 的 ViewBinding
 *
 */
public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private SettingsFragment target;

    @UiThread
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view is not a SuperTextView, so a layout change surfaces at bind time
        // rather than as a later null.
        target.sortSetting = Utils.findRequiredViewAsType(source,R.id.sort_setting,"field 'sortSetting'",SuperTextView.class);
        target.tomatoClock = Utils.findRequiredViewAsType(source,R.id.menu_tomatoclock_setting,"field 'tomatoClock'",SuperTextView.class);
        target.showProgressDialog = Utils.findRequiredViewAsType(source,R.id.show_task_progess_dialog,"field 'showProgressDialog'",SuperTextView.class);
        target.timeRecordDialog = Utils.findRequiredViewAsType(source,R.id.show_timerecord_progess_dialog,"field 'timeRecordDialog'",SuperTextView.class);
        target.tomatoRecordDialog = Utils.findRequiredViewAsType(source,R.id.show_tomatorecord_progess_dialog,"field 'tomatoRecordDialog'",SuperTextView.class);
        target.calendarSet = Utils.findRequiredViewAsType(source,R.id.menu_calendar_set,"field 'calendarSet'",SuperTextView.class);
        target.newTaskDefault = Utils.findRequiredViewAsType(source,R.id.new_task_default,"field 'newTaskDefault'",SuperTextView.class);
        target.menuChangeAccount = Utils.findRequiredViewAsType(source,R.id.menu_change_account,"field 'menuChangeAccount'",SuperTextView.class);
        target.intelRecommendTask = Utils.findRequiredViewAsType(source,R.id.intel_recommend_task, "field 'intelRecommendTask'",SuperTextView.class);
        target.menuLogout = Utils.findRequiredViewAsType(source,R.id.menu_logout,"field 'menuLogout'",SuperTextView.class);

        target.mitSet = Utils.findRequiredViewAsType(source,R.id.menu_mit_set,"field 'mitSet'",SuperTextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        // A second call throws instead of passing silently; the target is copied into a local
        // first so the field can be cleared before the views are released.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sortSetting = null;
        target.tomatoClock = null;
        target.showProgressDialog = null;
        target.timeRecordDialog = null;
        target.tomatoRecordDialog = null;
        target.calendarSet = null;
        target.newTaskDefault = null;
        target.menuChangeAccount = null;
        target.intelRecommendTask = null;
        target.menuLogout = null;
        target.mitSet = null;

    }
}
