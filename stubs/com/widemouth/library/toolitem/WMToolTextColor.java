// Stand-in for WMRichTextEditor's WMToolTextColor (library not served): tool button for red text on the selection.
package com.widemouth.library.toolitem;

import android.text.Editable;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class WMToolTextColor extends WMToolItem {
    @Override
    protected String label() {
        return "A";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new SpanKind() {
            public Object create() { return new ForegroundColorSpan(Color.RED); }
            public boolean matches(Object s) { return s instanceof ForegroundColorSpan; }
        }, false);
    }
}
