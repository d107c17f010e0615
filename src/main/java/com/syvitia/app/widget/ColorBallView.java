/*
 * Draws one circle at a fixed point in its own coordinates, filled with one color or, once
 * setColor supplies two nonzero colors, a mirrored linear gradient, with a blur shadow in the
 * paint color. When built with canMove, the first changed layout pass starts a chain of two-second
 * TranslateAnimations: each one's end callback starts the next, and each starts at the previous
 * one's target. Detaching from the window drops the listener and cancels the current step, which
 * ends the chain; setMargin expects the view to already sit in a FrameLayout.
 */
package com.syvitia.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import java.util.Random;

/**
 * A filled circle with an optional gradient that can keep drifting around randomly
 */
public class ColorBallView extends View implements Animation.AnimationListener{
    private final Paint paint = new Paint();
    private final int   radius;
    private final int   originX;
    private final int   originY;
    private int         startColor;
    private int         endColor;

    private final boolean canMove; // Whether it can be moved
    private int           moveRange;   // Range of movement
    private TranslateAnimation moveAnimation; // Animation of movement

    private int shadowRadius;
    private int lastLeft;
    private int lastTop;

    public ColorBallView(Context context, int left, int top, int radius, @ColorInt int color, boolean canMove, int shadowRadius) {
        super(context, null);

        // Set Draw parameters
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Initialize Constructor parameters
        this.radius = radius;
        this.originX= left;
        this.originY= top;
        paint.setColor(color);
        this.canMove = canMove;

        // Calculate the density of the mobile screen,
        float density = Resources.getSystem().getDisplayMetrics().density;
        // moveRange bounds each random step; density 2 gives 10 px, so each step shifts the ball 1
        // to 10 px on each axis.
        this.moveRange = (int) (5 * density);

        this.shadowRadius = shadowRadius;
    }

    public ColorBallView(Context context, int left, int top, int radius, @ColorInt int color, boolean canMove) {
        this(context, left, top, radius, color, canMove, /*shadowRadius=*/20);
    }

    /**
     *  Set The gradient color
     */
    public void setColor(@ColorInt int gradientColorStart, @ColorInt int gradientColorEnd){
        this.startColor = gradientColorStart;
        this.endColor = gradientColorEnd ;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Only a changed layout of a movable ball starts the drift, taking the new layout position
        // as the start of the first step.
        if (changed && canMove) {
            lastLeft = left;
            lastTop  = top;
            moveToRandom();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancel animation when view is detached from window
        if (moveAnimation != null) {
            // The listener is removed before cancel because cancel reports the end to the
            // listener, which would otherwise schedule another step on a detached view.
            moveAnimation.setAnimationListener(null);
            moveAnimation.cancel();
        }
    }

    /**
     *  setMargin
     */
    public void setMargin(int left, int top) {
        // The cast needs FrameLayout params, so call this only after the view was added to a
        // FrameLayout; it only sets the fields, which the next layout pass applies.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(left, top, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the gradient based on the selected parameters
        if (startColor!=0 && endColor!=0) {
            paint.setShader(new LinearGradient(originX, originY, radius, radius, startColor, endColor, Shader.TileMode.MIRROR));
        }

        paint.setShadowLayer(shadowRadius, 0, 0, paint.getColor());
        canvas.drawCircle(originX, originY, radius, paint);
    }

    private void moveToRandom() {
        // nextInt(moveRange) yields 0 to moveRange-1, so negating it and adding moveRange gives 1
        // to moveRange: with moveRange 10, a draw of 3 gives 7.
        int toXDelta = new Random().nextInt(moveRange) * (-1) + moveRange;
        int deltaX = (int) (getX() + toXDelta);

        int toYDelta = new Random().nextInt(moveRange) * (-1) + moveRange;
        int deltaY = (int) (getY() + toYDelta);

        // fillAfter keeps the view at the end offset, so the next step, built from lastLeft and
        // lastTop, begins where this one visually stopped.
        moveAnimation = new TranslateAnimation(lastLeft, deltaX, lastTop, deltaY);
        moveAnimation.setDuration(2000);
        moveAnimation.setRepeatCount(0);
        moveAnimation.setAnimationListener(this);
        moveAnimation.setFillAfter(true);
        startAnimation(moveAnimation);

        // Remember the target position as the start of the next movement
        lastTop = deltaY;
        lastLeft= deltaX;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each finished step at once starts another, so the drift keeps going until the animation
        // is cancelled with its listener removed.
        moveToRandom();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public void stopAnimation() {
        if (moveAnimation != null) {
            moveAnimation.cancel();
        }
        clearAnimation();
    }
}
