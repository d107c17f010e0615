/*
 * Blinks a view through one shared instance: startFlick ignores a null view and otherwise starts
 * an alpha animation on it that never ends.
 */
package com.syvitia.app.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Makes a view blink (fade out and in again, without end).
 */
public final class FlashHelper {

    private static final FlashHelper INSTANCE = new FlashHelper();

    private FlashHelper() {
    }

    public static FlashHelper getInstance() {
        return INSTANCE;
    }

    public void startFlick(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        // REVERSE makes every second 800 ms cycle run from 0 back to 1, so the view fades out and
        // in without a jump.
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
