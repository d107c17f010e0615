/*
 * Draws a horizontal progress bar: a grey track line, an accent-coloured fill line up to
 * progressX, and a rounded thumb with a small downward arrow above the fill that shows the
 * whole-number percentage. Progress is a percentage from 0 to 100, turned into pixels through
 * measuredWidth. setProgress applies a value at once. animateTo runs a linear ValueAnimator from 0
 * to the target after a delay, and each frame updates text, progressX, thumbLeft and the listener,
 * then invalidates. onDraw only reads these shared fields, so they must be set before it runs.
 */
package com.syvitia.app.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.xuexiang.xui.utils.ResUtils;
import com.syvitia.app.R;

import java.text.DecimalFormat;

/**
 * @DESCRIPTION 自定义进度条
 * Custom progress bar.
 */
public class HorizontalProgressBar extends View {

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint thumbPaint;
    private Paint textPaint;
    private ValueAnimator animator;
    /**
     * Reused on every draw together with arrowPath and textBounds, so onDraw allocates no new
     * geometry objects.
     */
    private RectF thumbRect = new RectF();

    private int lineWidth;
    private int strokeWidth;
    private int barHeight;
    private int totalHeight;
    private int thumbWidth;
    private int arrowSize;
    private int cornerRadius;
    private int textSize;
    private int duration = 3000;
    private int startDelay = 1000;
    private int lineOffset;
    /**
     * Width cached by onMeasure and used to turn a percentage into a pixel x; it stays 0 until an
     * exact width spec has been measured.
     */
    private int measuredWidth;
    private int measuredHeight;
    private Path arrowPath = new Path();
    private Rect textBounds = new Rect();
    private int trackColor = 0xFFE1E5E8;
    /**
     * Pixel x where the fill line ends, while progress holds the percentage and thumbLeft the
     * thumb's left edge.
     */
    private float progressX;
    private float progress;
    private float thumbLeft;
    private String text = "0";
    private ProgressListener listener;

    public HorizontalProgressBar(Context context) {
        super(context);
        initDimensions();
        initPaints();
    }

    public HorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
        initPaints();
    }

    private void initDimensions() {
        lineWidth = dpToPx(4);
        barHeight = dpToPx(15);
        thumbWidth = dpToPx(30);
        strokeWidth = dpToPx(1);
        arrowSize = dpToPx(3);
        cornerRadius = dpToPx(2);
        textSize = spToPx(10);
        lineOffset = dpToPx(8);
        // Stacks thumb height, arrow, stroke, gap and line width; at density 1 this gives
        // 8+15+1+3+4 = 31 px.
        totalHeight = lineOffset + barHeight + strokeWidth + arrowSize + lineWidth;
    }

    private void initPaints() {
        trackPaint = createPaint(lineWidth, trackColor, Paint.Style.STROKE);
        progressPaint = createPaint(lineWidth, ResUtils.getColor(R.color.colorAccent), Paint.Style.STROKE);
        thumbPaint = createPaint(strokeWidth, ResUtils.getColor(R.color.colorAccent), Paint.Style.FILL);
        initTextPaint();
    }

    private void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    private Paint createPaint(int width, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(style);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(measureWidth(widthMode, widthSize),
                measureHeight(heightMode, heightSize));
    }

    private int measureWidth(int mode, int size) {
        // Only exact specs update measuredWidth; any other mode returns the stored value, which is
        // 0 before any exact pass.
        if (mode == MeasureSpec.EXACTLY) { // match_parent,精确值
            measuredWidth = size;
        }
        return measuredWidth;
    }

    private int measureHeight(int mode, int size) {
        // Wrap_content and unspecified heights fall back to totalHeight, which is the height the
        // drawing code needs.
        if (mode == MeasureSpec.AT_MOST
                || mode == MeasureSpec.UNSPECIFIED) { //  wrap_content,0x80000000,最大值 ,未指定(此种情况较少)
            measuredHeight = totalHeight;
        } else if (mode == MeasureSpec.EXACTLY) { // match_parent,精确值
            measuredHeight = size;
        }
        return measuredHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both lines sit at y = barHeight + lineOffset, below the thumb and arrow, and are drawn
        // before the marker so the thumb paints over them.
        super.onDraw(canvas);
        // background
        canvas.drawLine(getPaddingLeft(), barHeight + lineOffset, getWidth(),
                barHeight + lineOffset, trackPaint);

        // progress
        canvas.drawLine(getPaddingLeft(), barHeight + lineOffset, progressX,
                barHeight + lineOffset, progressPaint);
        drawMarker(canvas);
        drawLabel(canvas, text);
    }

    /**
     * draw marker
     */
    private void drawMarker(Canvas canvas) {
        // thumb
        drawThumb(canvas);
        // triangle
        drawArrow(canvas);
    }

    private void drawThumb(Canvas canvas) {
        // The thumb fills the top barHeight pixels, starting at thumbLeft.
        thumbRect.set(thumbLeft, 0, thumbLeft + thumbWidth, barHeight);
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, thumbPaint);
    }

    private void drawArrow(Canvas canvas) {
        // The triangle's base lies on the thumb's bottom edge, centred on it, and its tip sits
        // arrowSize lower; with thumbWidth 30, arrowSize 3 and thumbLeft 0 the points are (12,15),
        // (15,18) and (18,15).
        arrowPath.moveTo(thumbWidth / 2 - arrowSize + thumbLeft, barHeight);
        arrowPath.lineTo(thumbWidth / 2 + thumbLeft, barHeight + arrowSize);
        arrowPath.lineTo(thumbWidth / 2 + arrowSize + thumbLeft, barHeight);
        canvas.drawPath(arrowPath, thumbPaint);
        // Resetting the path keeps the next frame from adding to this triangle.
        arrowPath.reset();
    }

    /**
     * draw text
     */
    private void drawLabel(Canvas canvas, String text) {
        textBounds.left = (int) thumbLeft;
        textBounds.top = 0;
        textBounds.right = (int) (thumbLeft + thumbWidth);
        textBounds.bottom = barHeight;
        Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
        // Centres the text vertically in the thumb; with barHeight 15, metrics top -10 and bottom
        // 3, the baseline is (15 + 0 - 3 + 10) / 2 = 11.
        int baseline = (textBounds.bottom + textBounds.top - metricsInt.bottom - metricsInt.top) / 2;
        canvas.drawText(text + "%", textBounds.centerX(), baseline, textPaint);
    }

    private void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        // Each run starts from 0, not from the current value, and cancelling first keeps an older
        // animator from also writing the fields.
        animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float val = (float) valueAnimator.getAnimatedValue();
                // The label truncates the value, so 39.9 shows as "39".
                text = formatInteger(toInt(val));
                // With a width of 300 and val 40, the fill ends at x = 120.
                progressX = (measuredWidth * val / 100);
                if (listener != null) {
                    listener.onProgress(val);
                }
                // The thumb moves only while its centre fits in the bar; with width 300 and
                // thumbWidth 30 that is progressX from 15 to 285, so thumbLeft runs from 0 to 270
                // and otherwise keeps its last value.
                if (progressX >= thumbWidth / 2
                        && progressX <= measuredWidth - thumbWidth / 2) {
                    thumbLeft = progressX - thumbWidth / 2;
                }
                invalidate();
            }
        });

        animator.start();
    }

    public HorizontalProgressBar animateTo(float progress) {
        // Stores the target and restarts the animation from 0 after startDelay.
        this.progress = progress;
        startAnimation();
        return this;
    }

    public HorizontalProgressBar setProgress(float progress) {
        // A running animation is not cancelled here, so its next frame overwrites these fields.
        this.progress = progress;
        // The thumb follows the fill by the same rule as animation updates.
        progressX = (measuredWidth * progress / 100);
        text = formatInteger(toInt(progress));
        if (progressX >= thumbWidth / 2
                && progressX <= measuredWidth - thumbWidth / 2) {
            thumbLeft = progressX - thumbWidth / 2;
        }
        invalidate();
        return this;
    }

    public void resume() {
        // Only an animator that exists and is neither running nor started is restarted, and it
        // replays from 0 after its delay.
        if (animator != null && !animator.isRunning() && !animator.isStarted()) {
            animator.start();
        }
    }

    public void finish() {
        if (animator != null) {
            // end() jumps to the final value and sends one last update, so the label and thumb
            // show the target.
            animator.end();
        }
    }

    public HorizontalProgressBar setProgressListener(ProgressListener listener) {
        this.listener = listener;
        return this;
    }

    public static String formatTwoDecimals(double money) {
        // Always keeps two decimals, so 2.5 becomes "2.50".
        DecimalFormat fnum = new DecimalFormat("0.00");
        return fnum.format(money);
    }

    public static String formatInteger(int integer) {
        DecimalFormat fnum = new DecimalFormat("0");
        return fnum.format(integer);
    }

    protected int dpToPx(int dpVal) {
        // The result is truncated to an int, so at density 2.75, 15 dp gives 41.25 and then 41 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    protected int spToPx(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }

    public static int toInt(double val) {
        // The cast truncates toward zero, so 39.9 gives 39 and -0.5 gives 0.
        return (int) val;
    }

    public interface ProgressListener {
        /**
         * Gets the raw animated percentage on each animation frame; setProgress does not call it.
         */
        void onProgress(float progress);
    }
}
