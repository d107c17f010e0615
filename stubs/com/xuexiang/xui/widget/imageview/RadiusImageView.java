// Stand-in for XUI's RadiusImageView (library not served): an ImageView clipped to a circle
// (app:riv_is_circle) or to rounded corners (app:riv_corner_radius).
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.xuexiang.xui.utils.AttrReader;

public class RadiusImageView extends ImageView {
    private final boolean circle;
    private final float cornerRadius;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the circle and corner-radius attributes are read; the library's border and oval
        // attributes have no effect in this stub, so a border set in a layout is not drawn.
        circle = AttrReader.bool(context, attrs, "riv_is_circle", false);
        cornerRadius = AttrReader.dimension(context, attrs, "riv_corner_radius", 0);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (circle) {
                    int d = Math.min(w, h);
                    outline.setOval((w - d) / 2, (h - d) / 2, (w + d) / 2, (h + d) / 2);
                } else {
                    outline.setRoundRect(0, 0, w, h, cornerRadius);
                }
            }
        });
        setClipToOutline(circle || cornerRadius > 0);
    }
}
