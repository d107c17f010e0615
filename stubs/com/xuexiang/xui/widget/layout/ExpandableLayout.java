// Stand-in for XUI's ExpandableLayout (library not served): a FrameLayout that can be collapsed
// (hidden) or expanded (shown), attribute app:el_expanded (default true).
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xuexiang.xui.utils.AttrReader;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!AttrReader.bool(context, attrs, "el_expanded", true)) {
            setVisibility(GONE);
        }
    }

    // Shows the content (animate is accepted for the library's signature).
    public void expand(boolean animate) {
        setVisibility(VISIBLE);
    }
}
