// Stand-in for WMRichTextEditor's WMToolUnderline (library not served): tool button for underlined selection.
package com.widemouth.library.toolitem;

import android.text.Editable;
import android.text.style.UnderlineSpan;

public class WMToolUnderline extends WMToolItem {
    @Override
    protected String label() {
        return "U";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new SpanKind() {
            public Object create() { return new UnderlineSpan(); }
            public boolean matches(Object s) { return s instanceof UnderlineSpan; }
        }, false);
    }
}
