// Stand-in for WMRichTextEditor's WMToolSplitLine (library not served): tool button for a dividing line after the selection.
package com.widemouth.library.toolitem;

import android.text.Editable;

public class WMToolSplitLine extends WMToolItem {
    @Override
    protected String label() {
        return "—";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        text.insert(end, "\n——————\n");
    }
}
