/*
 * Frame layout that is clickable from the moment it is built and draws a translucent black ripple
 * as its foreground, on top of its child.
 */
package com.syvitia.app.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Clickable frame that shows a ripple over its child when touched.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without clickable the frame would get no pressed state, so the ripple would never start.
        setClickable(true);
        // The opaque white mask limits the ripple to the view's rectangle; only the mask's alpha
        // matters, not its colour.
        setForeground(new RippleDrawable(ColorStateList.valueOf(Color.argb(0x33, 0, 0, 0)), null, new ColorDrawable(Color.WHITE)));
    }
}
