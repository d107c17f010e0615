package com.syvitia.app.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Bullet-comment ("danmaku") area: each added text enters at the right edge on a random row,
 * crosses to the left and is removed once it has left the view.
 */
public class BarrageView extends FrameLayout {

    private static final long CROSS_DURATION = 6000;
    private final Random random = new Random();

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param textSize text size in sp
     * @param color    text colour (ARGB)
     */
    public void addBarrage(Context context, String text, int textSize, int color) {
        final TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        item.setTextColor(color);
        item.setSingleLine(true);
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int rows = Math.max(1, getHeight() / Math.max(1, item.getMeasuredHeight()));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = random.nextInt(rows) * item.getMeasuredHeight();
        addView(item, lp);
        item.setTranslationX(getWidth());
        item.animate().translationX(-item.getMeasuredWidth()).setDuration(CROSS_DURATION)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(item);
                    }
                }).start();
    }
}
