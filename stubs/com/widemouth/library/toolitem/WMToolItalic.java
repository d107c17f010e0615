// Stand-in for WMRichTextEditor's WMToolItalic (library not served): tool button for italic selection.
package com.widemouth.library.toolitem;

import android.text.Editable;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class WMToolItalic extends WMToolItem {
    @Override
    protected String label() {
        return "I";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new SpanKind() {
            public Object create() { return new StyleSpan(Typeface.ITALIC); }
            public boolean matches(Object s) { return s instanceof StyleSpan && ((StyleSpan) s).getStyle() == Typeface.ITALIC; }
        }, false);
    }
}
