// Stand-in for WMRichTextEditor's WMToolTextSize (library not served): tool button for larger text on the selection.
package com.widemouth.library.toolitem;

import android.text.Editable;
import android.text.style.RelativeSizeSpan;

public class WMToolTextSize extends WMToolItem {
    @Override
    protected String label() {
        return "T+";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new SpanKind() {
            public Object create() { return new RelativeSizeSpan(1.5f); }
            public boolean matches(Object s) { return s instanceof RelativeSizeSpan; }
        }, false);
    }
}
