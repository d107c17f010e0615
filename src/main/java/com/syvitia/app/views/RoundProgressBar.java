/*
 * Draws a full ring in roundColor and, over it, an arc in cricleProgressColor that starts at the
 * top and sweeps progress / max of a full turn. The setters store their values and call
 * postInvalidate, so the ring is redrawn on the next frame on the UI thread. setProgress clamps
 * against the max set at that moment, so callers should set max before progress.
 */
package com.syvitia.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress indicator: a grey ring with an arc from the top, clockwise, for progress / max.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int roundColor = 0xFFE0E0E0;
    private int cricleProgressColor = Color.RED;
    private float roundWidth;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 6dp stroke width, in pixels.
        roundWidth = 6 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the whole stroke
        // inside the padding.
        float half = roundWidth / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float size = Math.min(oval.width(), oval.height());
        // Shrinks the longer side so the box is a centred square and the ring stays round.
        // Example: a 200x100 box becomes 100x100, moved in by 50 on the left and right.
        oval.inset((oval.width() - size) / 2, (oval.height() - size) / 2);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        // A max of 0 is skipped, since it would divide by zero.
        if (max > 0 && progress > 0) {
            paint.setColor(cricleProgressColor);
            // -90 degrees is the top. Example: progress 25 of 100 sweeps 90 degrees clockwise. The
            // min covers a later setMax below the stored progress: progress 80 followed by
            // setMax(50) draws a full circle.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
        }
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        postInvalidate();
    }

    /**
     * Safe to call from any thread; the value is clamped to 0..max.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
        postInvalidate();
    }
}
