// Stand-in for WMRichTextEditor's WMToolContainer (library not served): a horizontal bar of tool
// buttons acting on the editor set up with it.
package com.widemouth.library.wmview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.widemouth.library.toolitem.WMToolItem;

import java.util.ArrayList;
import java.util.List;

public class WMToolContainer extends LinearLayout {
    private final List<WMToolItem> items = new ArrayList<>();

    public WMToolContainer(Context context) {
        this(context, null);
    }

    public WMToolContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addToolItem(WMToolItem item) {
        items.add(item);
        addView(item.getView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    void setEditText(WMEditText editText) {
        for (WMToolItem item : items) {
            item.setEditText(editText);
        }
    }
}
