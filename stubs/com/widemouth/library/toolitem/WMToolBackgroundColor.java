// Stand-in for WMRichTextEditor's WMToolBackgroundColor (library not served): tool button for highlighted selection.
package com.widemouth.library.toolitem;

import android.text.Editable;
import android.graphics.Color;
import android.text.style.BackgroundColorSpan;

public class WMToolBackgroundColor extends WMToolItem {
    @Override
    protected String label() {
        return "▇";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new SpanKind() {
            public Object create() { return new BackgroundColorSpan(Color.YELLOW); }
            public boolean matches(Object s) { return s instanceof BackgroundColorSpan; }
        }, false);
    }
}
