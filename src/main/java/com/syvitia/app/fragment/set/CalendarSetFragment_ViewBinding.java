/*
 * Binds CalendarSetFragment's five SuperTextView fields to the views with matching ids under a
 * root view, and clears them again in unbind. Each lookup uses findRequiredViewAsType, which fails
 * if a view is missing or has another type, so the layout must contain all five ids.
 */
package com.syvitia.app.fragment.set;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;

public class CalendarSetFragment_ViewBinding implements Unbinder {
    private CalendarSetFragment target;

    @UiThread
    public CalendarSetFragment_ViewBinding(CalendarSetFragment target, View source) {
        this.target = target;

        target.weekStart = Utils.findRequiredViewAsType(source, R.id.week_start, "field 'weekStart'", SuperTextView.class);
        target.showLuna = Utils.findRequiredViewAsType(source, R.id.show_luna_calendar, "field 'showLuna'", SuperTextView.class);
        target.showDoneTask = Utils.findRequiredViewAsType(source, R.id.show_done_task, "field 'showDoneTask'", SuperTextView.class);
        target.showRepeat = Utils.findRequiredViewAsType(source, R.id.show_repeat, "field 'showRepeat'", SuperTextView.class);
        target.showSubTask = Utils.findRequiredViewAsType(source, R.id.show_subtask, "field 'showSubTask'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first means a second unbind hits the
        // null check and throws instead of clearing twice.
        CalendarSetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.weekStart = null;
        target.showLuna = null;
        target.showDoneTask = null;
        target.showRepeat = null;
        target.showSubTask = null;
    }
}
