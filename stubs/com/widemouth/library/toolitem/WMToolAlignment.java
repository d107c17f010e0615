// Stand-in for WMRichTextEditor's WMToolAlignment (library not served): tool button for centred paragraphs.
package com.widemouth.library.toolitem;

import android.text.Editable;
import android.text.Layout;
import android.text.style.AlignmentSpan;

public class WMToolAlignment extends WMToolItem {
    @Override
    protected String label() {
        return "≡";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new SpanKind() {
            public Object create() { return new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER); }
            public boolean matches(Object s) { return s instanceof AlignmentSpan; }
        }, true);
    }
}
