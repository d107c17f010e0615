package com.syvitia.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Builds a band of six drifting ColorBallViews: three circles centered left of the left edge and
 * three mirrored ones centered beyond the right edge, all sized and placed from the screen width
 * and a 25 dp offset unit. The balls are created in onFinishInflate, so playAnimations must run
 * only after inflation; it slides the left group out to the left and the right group out to the
 * right. onMeasure forces a fixed height derived from the same numbers.
 */
public class RainbowBallView extends FrameLayout {

    private ColorBallView leftLargeBall ;
    private ColorBallView leftMediumBall;
    private ColorBallView leftSmallBall ;
    private ColorBallView rightLargeBall ;
    private ColorBallView rightMediumBall;
    private ColorBallView rightSmallBall ;

    private final int offsetUnit;
    private final int screenWidth;

    public RainbowBallView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources system = Resources.getSystem();
        // On a density 3.0 screen offsetUnit is 75 px; every position and margin below scales from
        // it.
        offsetUnit = (int) (25 * system.getDisplayMetrics().density);
        screenWidth = system.getDisplayMetrics().widthPixels;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Large ball on the left
        int blackBalRad = screenWidth/2;
        int blackBalTop = (int)(screenWidth /3.5);
        // With offsetUnit 75 this is (int)(-157.5) = -157, so the center sits left of the view.
        int blackBalLef = (int) (-offsetUnit * 2.1);
        leftLargeBall = new ColorBallView(getContext(), blackBalLef, blackBalTop, blackBalRad, 0xFF6BCFF4, true);
        addView(leftLargeBall, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The margin is set after addView because setMargin needs the FrameLayout params just
        // attached; here both are -75 - 15 = -90 px.
        leftLargeBall.setMargin(-offsetUnit - (offsetUnit/5), -offsetUnit - (offsetUnit/5));
        leftLargeBall.setColor(0xC86BCFF4, 0xFF6BCFF4);

        // Medium ball on the left
        int cyanBalRad = screenWidth/2;
        int cyanBalTop = screenWidth/7;
        int cyanBalLef = (int)(- offsetUnit * 1.9);
        leftMediumBall = new ColorBallView(getContext(), cyanBalLef, cyanBalTop, cyanBalRad, 0xFFFE3E47, true);
        addView(leftMediumBall, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        leftMediumBall.setColor(0xC8FF4C23, 0xFFE21674);
        leftMediumBall.setMargin(-offsetUnit, -offsetUnit);

        // Small ball on the left
        int redBallRad  = screenWidth/2;
        int redBallTop  = 0;
        int redBallLef  = (int)(- offsetUnit * 1.7);
        leftSmallBall = new ColorBallView(getContext(), redBallLef, redBallTop, redBallRad, 0xFFF4C900, true);
        addView(leftSmallBall, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        leftSmallBall.setColor( 0xC8F4C900,  0xFFF4C900);
        leftSmallBall.setMargin(-offsetUnit + (offsetUnit/5), -offsetUnit);

        // Large ball on the right
        int blackBallTopRight = (int)(screenWidth /3.5);
        // Mirrors the left large ball: 1080 + 157.5 truncates to 1237 on a 1080 px screen.
        rightLargeBall = new ColorBallView(getContext(), (int) (screenWidth + offsetUnit * 2.1), blackBallTopRight, blackBalRad, 0xFF6BCFF4, true);
        addView(rightLargeBall, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Math.abs flips the left ball's negative horizontal margin to 90 px, while the top margin
        // stays -90.
        rightLargeBall.setMargin(Math.abs(-offsetUnit - (offsetUnit/5)), -offsetUnit - (offsetUnit/5));
        rightLargeBall.setColor( 0xC89C27B0,  0xFF9C27B0);

        // Medium ball on the right
        int cyanBallTopRight = screenWidth/7;
        rightMediumBall = new ColorBallView(getContext(), (int) (screenWidth + offsetUnit * 1.9), cyanBallTopRight, cyanBalRad, 0xFFFE3E47, true);
        addView(rightMediumBall, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightMediumBall.setColor( 0xC8FF9800,  0xFFFF9800);
        rightMediumBall.setMargin(offsetUnit, -offsetUnit);

        // Small ball on the right
        int redBallTopRight = 0;
        rightSmallBall = new ColorBallView(getContext(), (int) (screenWidth + offsetUnit * 1.7), redBallTopRight, redBallRad, 0xFFF4C900, true);
        addView(rightSmallBall, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightSmallBall.setColor( 0xC808995A,  0xFF99CC66);
        // abs(-75 + 15) gives 60 px, the mirror of the left small ball's -60.
        rightSmallBall.setMargin(Math.abs(-offsetUnit + (offsetUnit/5)), -offsetUnit);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // screenWidth / 2 is integer division inside a double sum: 1080 gives 308.57 + 540 - 150 =
        // 698.57, truncated to 698 px. Only the height is forced; the width spec passes through.
        int height = (int) (screenWidth / 3.5 + screenWidth / 2 - offsetUnit * 2);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void playAnimations() {
        // Left balls move left by half the screen width; durations of 200, 300 and 400 ms stagger
        // them from large to small.
        TranslateAnimation leftLargeAnimation = new TranslateAnimation(0, -(screenWidth/2), 0, 0);
        leftLargeAnimation.setRepeatCount(0);
        leftLargeAnimation.setDuration(200);
        leftLargeAnimation.setFillAfter(true);

        TranslateAnimation leftMediumAnimation = new TranslateAnimation(0, -(screenWidth/2), 0, 0);
        leftMediumAnimation.setRepeatCount(0);
        leftMediumAnimation.setDuration(300);
        leftMediumAnimation.setFillAfter(true);

        TranslateAnimation leftSmallAnimation= new TranslateAnimation(0, -(screenWidth/2), 0, 0);
        leftSmallAnimation.setRepeatCount(0);
        leftSmallAnimation.setDuration(400);
        leftSmallAnimation.setFillAfter(true);

        // screenWidth - screenWidth/2 rounds up for odd widths, so 1081 moves the right balls by
        // 541 while the left ones move by 540.
        TranslateAnimation rightMediumAnimation = new TranslateAnimation(0, screenWidth - (screenWidth/2), 0, 0);
        rightMediumAnimation.setRepeatCount(0);
        rightMediumAnimation.setDuration(200);
        rightMediumAnimation.setFillAfter(true);

        TranslateAnimation rightLargeAnimation = new TranslateAnimation(0, screenWidth - (screenWidth/2), 0, 0);
        rightLargeAnimation.setRepeatCount(0);
        rightLargeAnimation.setDuration(300);
        rightLargeAnimation.setFillAfter(true);

        TranslateAnimation rightSmallAnimation = new TranslateAnimation(0, screenWidth - (screenWidth/2), 0, 0);
        rightSmallAnimation.setRepeatCount(0);
        rightSmallAnimation.setDuration(400);
        rightSmallAnimation.setFillAfter(true);

        // setAnimation only attaches each animation; start() then makes it begin on the next frame
        // the ball draws, and fillAfter holds the balls at their end offsets.
        leftLargeBall.setAnimation(leftLargeAnimation);
        leftMediumBall.setAnimation(leftMediumAnimation);
        leftSmallBall.setAnimation(leftSmallAnimation);

        rightMediumBall.setAnimation(rightMediumAnimation);
        rightLargeBall.setAnimation(rightLargeAnimation);
        rightSmallBall.setAnimation(rightSmallAnimation);

        leftLargeAnimation.start();
        leftMediumAnimation.start();
        leftSmallAnimation.start();

        rightMediumAnimation.start();
        rightLargeAnimation.start();
        rightSmallAnimation.start();
    }
}
