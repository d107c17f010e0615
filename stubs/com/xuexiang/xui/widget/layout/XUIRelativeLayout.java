// Stand-in for XUI's XUIRelativeLayout (library not served): a RelativeLayout whose corners can be rounded.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class XUIRelativeLayout extends RelativeLayout {

    public XUIRelativeLayout(Context context) {
        super(context);
    }

    public XUIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rounds the corners except on one side (1 top, 2 right, 3 bottom, 4 left).
     */
    public void setRadius(int radius, int hideRadiusSide) {
        RadiusOutline.apply(this, radius, hideRadiusSide);
    }
}
