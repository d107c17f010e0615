// Stand-in for WMRichTextEditor's WMToolListBullet (library not served): tool button for bulleted paragraphs.
package com.widemouth.library.toolitem;

import android.text.Editable;
import android.text.style.BulletSpan;

public class WMToolListBullet extends WMToolItem {
    @Override
    protected String label() {
        return "•";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        toggle(text, start, end, new SpanKind() {
            public Object create() { return new BulletSpan(); }
            public boolean matches(Object s) { return s instanceof BulletSpan; }
        }, true);
    }
}
