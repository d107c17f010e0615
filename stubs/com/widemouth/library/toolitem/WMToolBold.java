// Stand-in for WMRichTextEditor's WMToolBold (library not served): tool button for bold selection.
package com.widemouth.library.toolitem;

import android.text.Editable;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class WMToolBold extends WMToolItem {
    @Override
    protected String label() {
        return "B";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new SpanKind() {
            public Object create() { return new StyleSpan(Typeface.BOLD); }
            public boolean matches(Object s) { return s instanceof StyleSpan && ((StyleSpan) s).getStyle() == Typeface.BOLD; }
        }, false);
    }
}
