/*
 * Connects FontSetFragment's two sample text views, its font row and its size slider to the views
 * with matching ids in the inflated layout. On unbind it sets all four fields back to null. The
 * fragment may use those fields only between construction and unbind, and each binding can be
 * unbound once.
 */
package com.syvitia.app.fragment.exterior;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.syvitia.app.R;
import com.syvitia.app.views.FontSizeView;

public class FontSetFragment_ViewBinding implements Unbinder {
    private FontSetFragment boundTarget;

    @UiThread
    public FontSetFragment_ViewBinding(FontSetFragment target, View source) {
        this.boundTarget = target;

        // Lookups fail immediately if an id is missing from the layout or the view has another
        // type, and the quoted field name appears in that error.
        target.testEngText = Utils.findRequiredViewAsType(source, R.id.test_english_text, "field 'testEngText'", TextView.class);
        target.testChnText = Utils.findRequiredViewAsType(source, R.id.test_chinese_text, "field 'testChnText'", TextView.class);
        target.fontSelectedView = Utils.findRequiredViewAsType(source, R.id.font_selected_view, "field 'fontSelectedView'", SuperTextView.class);
        target.fsvFontSize = Utils.findRequiredViewAsType(source, R.id.fsv_font_size, "field 'fsvFontSize'", FontSizeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FontSetFragment target = boundTarget;
        // The target reference doubles as the bound flag: null means unbind already ran, so a
        // repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        boundTarget = null;

        target.testEngText = null;
        target.testChnText = null;
        target.fontSelectedView = null;
        target.fsvFontSize = null;

    }
}
