/*
 * Clips the whole drawing of the view, background included, to a circle whose diameter is the
 * shorter side; a 200 by 100 view shows a circle of radius 50 centred at (100, 50).
 */
package com.syvitia.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image (and background) clipped to the largest centred circle.
 */
@SuppressLint("AppCompatCustomView")
public class CircularImage extends ImageView {

    private final Path clipPath = new Path();

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving before super.draw and restoring after it keeps the clip from affecting anything
        // drawn later on this canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
