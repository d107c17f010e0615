/*
 * Adds space pixels to the left, right and bottom of every item and leaves the top offset
 * untouched, so neighbouring items sit two spaces apart side by side. pxToDp converts pixels to
 * dp.
 */
package com.syvitia.app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
    }

    /**
     * 像素转换dp
     */
    public static int pxToDp(Context context, int pxValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // xdpi is a float, so the division happens before rounding. For example, 320 px at xdpi
        // 320 gives 320 / (320 / 160) = 160 dp.
        int dp = Math.round(pxValue / (dm.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;

    }
}
