// Stand-in for WMRichTextEditor's WMToolQuote (library not served): tool button for quoted paragraphs.
package com.widemouth.library.toolitem;

import android.text.Editable;
import android.text.style.QuoteSpan;

public class WMToolQuote extends WMToolItem {
    @Override
    protected String label() {
        return "❝";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new SpanKind() {
            public Object create() { return new QuoteSpan(); }
            public boolean matches(Object s) { return s instanceof QuoteSpan; }
        }, true);
    }
}
