// Stand-in for WMRichTextEditor's WMToolListClickToSwitch (library not served): tool button for check-box line.
package com.widemouth.library.toolitem;

import android.text.Editable;

public class WMToolListClickToSwitch extends WMToolItem {
    @Override
    protected String label() {
        return "☐";
    }

    @Override
    protected void apply(Editable text, int start, int end) {
        togglePrefix(text, start, end, "☐ ");
    }
}
