// Stand-in for WMRichTextEditor's RichTextEditor (library not served): the editor without a tool
// bar of its own.
package com.widemouth.library.wmview;

import android.content.Context;
import android.util.AttributeSet;

public class RichTextEditor extends WMTextEditor {
    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
