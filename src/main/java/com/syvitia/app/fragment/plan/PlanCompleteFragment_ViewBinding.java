/*
 * Butter Knife binding for PlanCompleteFragment. The constructor looks up the title view and both
 * buttons in the inflated layout by id and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package com.syvitia.app.fragment.plan;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.syvitia.app.R;

public class PlanCompleteFragment_ViewBinding implements Unbinder {
    private PlanCompleteFragment target;

    @UiThread
    public PlanCompleteFragment_ViewBinding(PlanCompleteFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has this id or the view has another type; the
        // quoted string names the field in that error.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.plan_title_view, "field 'titleView'", AutoFitTextView.class);
        target.continueBtn = Utils.findRequiredViewAsType(source, R.id.plan_continue_btn, "field 'continueBtn'", Button.class);
        target.doneBtn = Utils.findRequiredViewAsType(source, R.id.plan_done_btn, "field 'doneBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanCompleteFragment target = this.target;
        // target is nulled right after this check, so a second unbind call fails here rather than
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.continueBtn = null;
        target.doneBtn = null;
    }
}
