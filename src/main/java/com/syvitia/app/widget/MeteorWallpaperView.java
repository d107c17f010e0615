/*
 * Draws seven streaks that slide toward the lower left on a fixed 45 degree path, each a line
 * fading from a bright head to a transparent tail. A Handler message drives the loop:
 * handleMessage moves or respawns every meteor and invalidates, then onDraw paints them and queues
 * the next message 5 ms later. Meteors are reused, not replaced; resetMeteor rerolls all their
 * fields once the tail has left the screen. Detaching removes queued messages, which stops the
 * loop.
 */
package com.syvitia.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A view that shows meteors and moves them around the screen.
 */
public class MeteorWallpaperView extends View {

    private final Paint   paint = new Paint();
    private final DisplayMetrics metrics;
    private final List<Meteor>   meteors = new ArrayList<>(7);

    /**
     * Despite the name, these values are used only as per-frame speeds in pixels, 8 to 16.
     */
    private final int[] strokeWidths =
            {     8, 9, 10, 11,     12, 13, 14, 15,     16};
    /**
     * The head is opaque white, drops to translucent white at 3% of the length and is fully
     * transparent at the tail.
     */
    private final int[] gradientColors =
            {0xFFFFFFFF, 0xA0FFFFFF, 0x00000000};
    private final float[] gradientStops =
            {     0f,     0.03f,       1f};

    private static final int METEOR_COUNT = 7;
    /**
     * cos and sin of PI/4 are both about 0.707, so a length of 162 px puts the tail about 114 px
     * right of and above the head.
     */
    private static final double ANGLE = Math.PI / 4;
    private static final int FRAME_DELAY = 5;
    private final Random random = new Random();

    public MeteorWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Start the paint
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        metrics = Resources.getSystem().getDisplayMetrics();

        // Begin to execute animation
        startMeteors();
    }

    /**
     *  Start to execute animation
     */
    private void startMeteors() {
        for (int i = 0; i < METEOR_COUNT; i++) {
            meteors.add(createMeteor());
        }
        frameHandler.sendEmptyMessageDelayed(0, FRAME_DELAY);
    }

    /**
     * Convert dp units into numeric values so that Android devices of different resolutions can calculate the correct number of pixels
     */
    public int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 2 dp at density 2.75 gives 5.5 + 0.5 = 6
        // px.
        return (int) (dp * density + 0.5f);
    }


    /**
     * Created without a Looper argument, it handles messages on the thread that constructs the
     * view.
     */
    private final Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            for (Meteor meteor : meteors) {
                int xTo = (int) (meteor.position.x + Math.cos(ANGLE) * meteor.length);
                int yTo = (int) (meteor.position.y - Math.sin(ANGLE) * meteor.length);
                // A meteor keeps moving while its tail is right of the left edge and above the
                // bottom; otherwise the same object is respawned.
                if (xTo > 0 && yTo < metrics.heightPixels) {
                    meteor.position.x -= meteor.speed;
                    meteor.position.y += meteor.speed;
                } else {
                    // Respawn the meteor at a random position
                    resetMeteor(meteor);
                }
            }

            invalidate();
        }
    };

    private void resetMeteor(Meteor meteor) {
        meteor.alpha       = random.nextInt(180) + 75;
        // Length is 10 to 19 percent of screen width; on a 1080 px screen a draw of 5 gives 15 *
        // 1080 / 100 = 162 px.
        meteor.length      = (random.nextInt(10) + 10) * metrics.widthPixels / 100;
        meteor.strokeWidth = dpToPx(random.nextInt(2) + 1);
        meteor.speed       = strokeWidths[random.nextInt(strokeWidths.length)];
        meteor.startPoint  = new Point();

        // Respawns start 0 to 4 lengths beyond the right edge and are lifted by the same amount,
        // keeping them on the 45 degree path; before that lift, y ranges from -20% to 59% of
        // screen height.
        int xDev = meteor.length * random.nextInt(5);
        meteor.startPoint.x = metrics.widthPixels + xDev;
        meteor.startPoint.y = (int) (metrics.heightPixels * (random.nextInt(80) - 20) / 100.0f - xDev);

        // position shares the startPoint object, so moving the meteor moves startPoint too.
        meteor.position  = meteor.startPoint;
    }

    private Meteor createMeteor() {
        Meteor obj = new Meteor();
        resetMeteor(obj);
        return obj;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (Meteor meteor : meteors) {
            int xTo = (int) (meteor.position.x + Math.cos(ANGLE) * meteor.length);
            int yTo = (int) (meteor.position.y - Math.sin(ANGLE) * meteor.length);
            paint.setStrokeWidth(meteor.strokeWidth);
            paint.setAlpha(meteor.alpha);
            paint.setShader(new LinearGradient(meteor.position.x, meteor.position.y,
                    xTo, yTo, gradientColors, gradientStops, Shader.TileMode.MIRROR));
            canvas.drawLine(meteor.position.x, meteor.position.y, xTo, yTo, paint);
        }

        // Each draw queues the next frame, so the animation only advances while the view is being
        // drawn.
        frameHandler.sendEmptyMessageDelayed(0, FRAME_DELAY);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clean up the remaining messages in handler when view detached from window
        frameHandler.removeCallbacksAndMessages(null);
    }

    private static class Meteor {
        int   alpha;
        int   length;
        int   strokeWidth;
        int   speed;
        Point startPoint;
        Point position;
    }
}
