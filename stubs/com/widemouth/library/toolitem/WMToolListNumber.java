// Stand-in for WMRichTextEditor's WMToolListNumber (library not served): tool button for numbered line.
package com.widemouth.library.toolitem;

import android.text.Editable;

public class WMToolListNumber extends WMToolItem {
    @Override
    protected String label() {
        return "1.";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        togglePrefix(text, start, end, "1. ");
    }
}
