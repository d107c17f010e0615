/*
 * Connects MitSetFragment's four SuperTextView fields to the views with matching ids under a root
 * view, and releases them in unbind. Each lookup is required and type-checked, so a missing id or
 * a view that is not a SuperTextView fails at bind time.
 */
package com.syvitia.app.fragment.set;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;

/**
 * MIT 模式设置
 */
public class MitSetFragment_ViewBinding implements Unbinder {
    private MitSetFragment target;

    @UiThread
    public MitSetFragment_ViewBinding(MitSetFragment target, View source) {
        this.target = target;

        target.showMIT = Utils.findRequiredViewAsType(source, R.id.show_mit, "field 'showMIT'", SuperTextView.class);
        target.autoSwitchTask = Utils.findRequiredViewAsType(source, R.id.auto_switch_task, "field 'autoSwitchTask'", SuperTextView.class);
        target.dialyMitTaskNum = Utils.findRequiredViewAsType(source, R.id.dialy_mit_task_num, "field 'dialyMitTaskNum'", SuperTextView.class);
        target.urgentTaskAutoMit = Utils.findRequiredViewAsType(source, R.id.urgent_task_auto_mit, "field 'urgentTaskAutoMit'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes any later unbind hit the null check and throw
        // IllegalStateException.
        MitSetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.showMIT = null;
        target.autoSwitchTask = null;
        target.dialyMitTaskNum = null;
        target.urgentTaskAutoMit = null;
    }
}
