/*
 * Assigns NewAddDefaultFragment's five SuperTextView fields from a root view by id, and clears
 * them in unbind. Every id must be present and be a SuperTextView, or binding fails with the field
 * name given in the description string. An instance can clear its bindings only once; calling
 * unbind again throws.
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
 * 新任务默认值
 */
public class NewAddDefaultFragment_ViewBinding implements Unbinder {
    private NewAddDefaultFragment target;

    @UiThread
    public NewAddDefaultFragment_ViewBinding(NewAddDefaultFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when this view is missing or has the
        // wrong type.
        target.taskDate = Utils.findRequiredViewAsType(source, R.id.default_date, "field 'taskDate'", SuperTextView.class);
        target.taskFour = Utils.findRequiredViewAsType(source, R.id.default_task_four, "field 'taskFour'", SuperTextView.class);
        target.rewardValue = Utils.findRequiredViewAsType(source, R.id.default_reward_value, "field 'rewardValue'", SuperTextView.class);
        target.taskAdd = Utils.findRequiredViewAsType(source, R.id.default_task_add, "field 'taskAdd'", SuperTextView.class);
        target.expireTask = Utils.findRequiredViewAsType(source, R.id.default_expire_task, "field 'expireTask'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields are cleared, so a repeat call fails at the check
        // instead of touching the fragment again.
        NewAddDefaultFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.taskDate = null;
        target.taskFour = null;
        target.rewardValue = null;
        target.taskAdd = null;
        target.expireTask = null;
    }
}
