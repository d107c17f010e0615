// Stand-in for WMRichTextEditor's WMToolStrikethrough (library not served): tool button for struck-through selection.
package com.widemouth.library.toolitem;

import android.text.Editable;
import android.text.style.StrikethroughSpan;

public class WMToolStrikethrough extends WMToolItem {
    @Override
    protected String label() {
        return "S";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new SpanKind() {
            public Object create() { return new StrikethroughSpan(); }
            public boolean matches(Object s) { return s instanceof StrikethroughSpan; }
        }, false);
    }
}
