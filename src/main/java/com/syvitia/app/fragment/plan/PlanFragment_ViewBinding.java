/*
 * The constructor looks up each view under source by id and assigns it to the matching field of
 * the PlanFragment; unbind sets every one of those fields back to null. The instance keeps the
 * fragment only until unbind, so unbind works once and a second call throws. A layout missing any
 * of these ids makes the constructor fail, because every lookup is required.
 */
package com.syvitia.app.fragment.plan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xupdate.widget.NumberProgressBar;
import com.syvitia.app.R;
import com.syvitia.app.views.MaterialRippleLayout;

/**
 * Binds the @BindView fields of PlanFragment by id and drops them again on unbind.
 */
public class PlanFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already released.
     */
    private PlanFragment target;

    /**
     * Runs on the main thread, as UiThread marks, after the layout holding these ids has been
     * inflated into source.
     */
    @UiThread
    public PlanFragment_ViewBinding(PlanFragment target, View source) {
        this.target = target;

        // The string argument names the field in the error raised when the id is missing or the
        // view has another type.
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.plan_progressbar_view, "field 'mProgressbar'", NumberProgressBar.class);
        target.mBookPager = Utils.findRequiredViewAsType(source, R.id.view_book_page, "field 'mBookPager'", ViewPager.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_page_btn, "field 'closeBtn'", MaterialRippleLayout.class);
        target.yourNameView = Utils.findRequiredViewAsType(source, R.id.your_name_view, "field 'yourNameView'", TextView.class);
        target.planTaskCountView = Utils.findRequiredViewAsType(source, R.id.plan_task_count_view, "field 'planTaskCountView'", TextView.class);
        // The ids and field names do not follow the same order: plan1 bottom4 binds deleteBtn and
        // bottom3 binds otherBtn, so match views by id, not by position.
        target.completeBtn = Utils.findRequiredViewAsType(source, R.id.plan1_bottom0_opt_view, "field 'completeBtn'", LinearLayout.class);
        target.editBtn = Utils.findRequiredViewAsType(source, R.id.plan1_bottom1_opt_view, "field 'editBtn'", LinearLayout.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.plan1_bottom4_opt_view, "field 'deleteBtn'", LinearLayout.class);
        target.otherBtn = Utils.findRequiredViewAsType(source, R.id.plan1_bottom3_opt_view, "field 'otherBtn'", LinearLayout.class);
        target.todayBtn = Utils.findRequiredViewAsType(source, R.id.plan1_bottom2_opt_view, "field 'todayBtn'", LinearLayout.class);
        target.plan1Layout = Utils.findRequiredViewAsType(source, R.id.plan_bottom1_layout_view, "field 'plan1Layout'", LinearLayout.class);
        // Second bar: bottom1 is today2Btn, 2 is sometimeBtn, 3 is morningBtn, 4 is afternoonBtn
        // and 5 is back2Btn.
        target.today2Btn = Utils.findRequiredViewAsType(source, R.id.plan2_bottom1_opt_view, "field 'today2Btn'", LinearLayout.class);
        target.back2Btn = Utils.findRequiredViewAsType(source, R.id.plan2_bottom5_opt_view, "field 'back2Btn'", LinearLayout.class);
        target.afternoonBtn = Utils.findRequiredViewAsType(source, R.id.plan2_bottom4_opt_view, "field 'afternoonBtn'", LinearLayout.class);
        target.morningBtn = Utils.findRequiredViewAsType(source, R.id.plan2_bottom3_opt_view, "field 'morningBtn'", LinearLayout.class);
        target.sometimeBtn = Utils.findRequiredViewAsType(source, R.id.plan2_bottom2_opt_view, "field 'sometimeBtn'", LinearLayout.class);
        target.plan2Layout = Utils.findRequiredViewAsType(source, R.id.plan2_bottom2_layout_view, "field 'plan2Layout'", LinearLayout.class);
        // Third bar: bottom1 is tomorrowBtn, 2 is nextWeekBtn, 3 is otherdayBtn, 4 is clearBtn and
        // 5 is back3Btn; plan3Layout uses the id with bottom3 in it.
        target.clearBtn = Utils.findRequiredViewAsType(source, R.id.plan3_bottom4_opt_view, "field 'clearBtn'", LinearLayout.class);
        target.otherdayBtn = Utils.findRequiredViewAsType(source, R.id.plan3_bottom3_opt_view, "field 'otherdayBtn'", LinearLayout.class);
        target.plan3Layout = Utils.findRequiredViewAsType(source, R.id.plan3_bottom3_layout_view, "field 'plan3Layout'", LinearLayout.class);
        target.nextWeekBtn = Utils.findRequiredViewAsType(source, R.id.plan3_bottom2_opt_view, "field 'nextWeekBtn'", LinearLayout.class);
        target.tomorrowBtn = Utils.findRequiredViewAsType(source, R.id.plan3_bottom1_opt_view, "field 'tomorrowBtn'", LinearLayout.class);
        target.back3Btn = Utils.findRequiredViewAsType(source, R.id.plan3_bottom5_opt_view, "field 'back3Btn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanFragment target = this.target;
        // Guards against a second unbind; the target is dropped first, so the binding holds no
        // fragment afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields the constructor set, so the fragment keeps no views once
        // BaseFragment unbinds in onDestroyView.
        target.mProgressbar = null;
        target.mBookPager = null;
        target.closeBtn = null;
        target.yourNameView = null;
        target.planTaskCountView = null;
        target.completeBtn = null;
        target.editBtn = null;
        target.deleteBtn = null;
        target.otherBtn = null;
        target.todayBtn = null;
        target.plan1Layout = null;
        target.today2Btn = null;
        target.back2Btn = null;
        target.afternoonBtn = null;
        target.morningBtn = null;
        target.sometimeBtn = null;
        target.plan2Layout = null;
        target.clearBtn = null;
        target.otherdayBtn = null;
        target.plan3Layout = null;
        target.nextWeekBtn = null;
        target.tomorrowBtn = null;
        target.back3Btn = null;
    }
}
