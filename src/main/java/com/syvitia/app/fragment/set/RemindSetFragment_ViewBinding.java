/*
 * Binds RemindSetFragment's Toolbar and its two SuperTextView rows from a root view by id, and
 * nulls them on unbind. Lookups are required and type-checked, so the layout must hold all three
 * ids with matching view types.
 */
package com.syvitia.app.fragment.set;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;

public class RemindSetFragment_ViewBinding implements Unbinder {
    private RemindSetFragment target;

    @UiThread
    public RemindSetFragment_ViewBinding(RemindSetFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.remindTypeBtn = Utils.findRequiredViewAsType(source, R.id.remind_type_set, "field 'remindTypeBtn'", SuperTextView.class);
        target.remindNotWorkBtn = Utils.findRequiredViewAsType(source, R.id.remind_not_work_set, "field 'remindNotWorkBtn'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before the fields makes a repeated unbind throw IllegalStateException
        // instead of clearing again.
        RemindSetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.remindTypeBtn = null;
        target.remindNotWorkBtn = null;
    }
}
