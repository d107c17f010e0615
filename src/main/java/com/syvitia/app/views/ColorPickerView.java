/*
 * Works as a hue slider. onSizeChanged lays out a rounded bar with its rainbow gradient, and touch
 * maps the finger's x to a fraction of the bar. pick turns that fraction into a hue at full
 * saturation and value, stores it for the thumb, redraws and reports the colour. The listener
 * hears start on down, a colour on every down, move, up and cancel, and stop on up or cancel.
 */
package com.syvitia.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal rainbow bar; touching or dragging along it picks the opaque hue under the finger.
 */
public class ColorPickerView extends View {

    /**
     * Callbacks while the user picks a colour.
     */
    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    /**
     * Seven evenly spaced stops with red at both ends put each colour 60 degrees of hue apart.
     * Linear blending between neighbours, such as red to yellow, gives the same colours as the HSV
     * pick.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private OnColorPickerChangeListener listener;
    private float fraction = 0f;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float r = h / 2f;
        // The bar fills the middle half of the height and is inset by half the height at each end,
        // so the thumb, whose radius is the bar height, fits at both ends; a height of 40 with no
        // padding gives a bar 20 pixels tall and a thumb radius of 20.
        bar.set(getPaddingLeft() + r, getPaddingTop() + h / 4f, w - getPaddingRight() - r, h - getPaddingBottom() - h / 4f);
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = bar.height() / 2;
        canvas.drawRoundRect(bar, radius, radius, barPaint);
        float x = bar.left + fraction * bar.width();
        canvas.drawCircle(x, bar.centerY(), bar.height(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                pick(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pick(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pick(float x) {
        // Before layout the bar has no width, so touches are ignored rather than divided by zero.
        if (bar.width() <= 0) {
            return;
        }
        // Clamped to the range 0 to 1: on a bar from x 20 to 220, a touch at 120 gives 0.5, hue
        // 180, which is cyan, and touches past either end give red.
        fraction = Math.max(0f, Math.min(1f, (x - bar.left) / bar.width()));
        invalidate();
        if (listener != null) {
            listener.onColorChanged(this, Color.HSVToColor(new float[]{fraction * 360f, 1f, 1f}));
        }
    }
}
