/*
 * Draws a grey track with eight evenly spaced ticks and a white, shadowed circle on the selected
 * tick, and turns touches into a tick index. Drawing and touch handling share the same left() and
 * step() geometry, so a touch snaps to the tick drawn nearest to it. Both touches and
 * setDefaultPosition go through moveTo, which clamps the index, redraws and tells the listener. A
 * touch notifies only when the index really changes, while setDefaultPosition notifies even when
 * the index stays the same.
 */
package com.syvitia.app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Font-size slider: a line with 8 stops (0 = smallest .. 7 = largest). The thumb snaps to the
 * nearest stop and the listener hears the stop index whenever it changes.
 */
public class FontSizeView extends View {

    /**
     * Told the stop index after the user or setDefaultPosition moves the thumb.
     */
    public interface OnChangeCallbackListener {
        void onChangeListener(int position);
    }

    /**
     * The number of gaps, STOPS - 1 = 7, divides the track width.
     */
    private static final int STOPS = 8;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, so the 16dp inset, 5dp tick half-height and 10dp thumb radius scale with the
     * screen.
     */
    private final float density;
    private OnChangeCallbackListener listener;
    /**
     * Selected tick index. moveTo keeps it in 0..STOPS-1, and it starts at 0.
     */
    private int position;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, Color.GRAY);
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        this.listener = listener;
    }

    public void setDefaultPosition(int position) {
        moveTo(position, true);
    }

    private float left() {
        // The x of tick 0 is the left padding plus a 16dp inset, which leaves room for the 10dp
        // thumb at either end.
        return getPaddingLeft() + 16 * density;
    }

    private float step() {
        // Example: width 400px, no padding, density 2 gives (400 - 32 - 32) / 7 = 48px. The result
        // is zero or negative before layout, or when the view is narrower than both insets.
        return (getWidth() - getPaddingRight() - 16 * density - left()) / (STOPS - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float left = left();
        float step = step();
        canvas.drawLine(left, cy, left + step * (STOPS - 1), cy, linePaint);
        for (int i = 0; i < STOPS; i++) {
            canvas.drawLine(left + step * i, cy - 5 * density, left + step * i, cy + 5 * density, linePaint);
        }
        canvas.drawCircle(left + step * position, cy, 10 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float step = step();
            // A step that is not positive would make the division below meaningless, so touches
            // before layout move nothing.
            if (step > 0) {
                // Rounds to the nearest tick. With left 32 and step 48, x = 100 gives 68 / 48 =
                // 1.42, so tick 1. A touch past either end gives an index outside the range, which
                // moveTo clamps.
                moveTo(Math.round((event.getX() - left()) / step), false);
            }
            // Consuming DOWN makes the following MOVE and UP events arrive here, so a drag keeps
            // updating.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(int newPosition, boolean always) {
        newPosition = Math.max(0, Math.min(STOPS - 1, newPosition));
        // A touch that stays on the same tick triggers no redraw and no callback.
        if (newPosition == position && !always) {
            return;
        }
        position = newPosition;
        invalidate();
        if (listener != null) {
            listener.onChangeListener(position);
        }
    }
}
