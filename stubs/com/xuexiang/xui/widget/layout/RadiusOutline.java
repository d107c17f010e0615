// Part of the XUI layout stand-ins (library not served): clips a view to rounded corners, leaving
// one side square (hideRadiusSide 1 top, 2 right, 3 bottom, 4 left; 0 none).
package com.xuexiang.xui.widget.layout;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * The hidden side's edge is pushed out by the radius, so that side's two rounded corners fall
 * outside the view and clip square.
 */
class RadiusOutline extends ViewOutlineProvider {
    private final int radius;
    private final int hideRadiusSide;

    RadiusOutline(int radius, int hideRadiusSide) {
        this.radius = radius;
        this.hideRadiusSide = hideRadiusSide;
    }

    static void apply(View view, int radius, int hideRadiusSide) {
        view.setOutlineProvider(new RadiusOutline(radius, hideRadiusSide));
        view.setClipToOutline(radius > 0);
        view.invalidateOutline();
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int left = 0;
        int top = 0;
        int right = view.getWidth();
        int bottom = view.getHeight();
        switch (hideRadiusSide) {
            case 1:
                top -= radius;
                break;
            case 2:
                right += radius;
                break;
            case 3:
                bottom += radius;
                break;
            case 4:
                left -= radius;
                break;
            default:
                break;
        }
        outline.setRoundRect(left, top, right, bottom, radius);
    }
}
