/*
 * Holds one SoundPool for the whole process, built on the first init call; later calls return at
 * once, so the pool is built no more than once.
 */
package com.syvitia.app.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * The app's sound-effect pool, created once at start.
 */
public final class SoundPlayUtils {

    private static SoundPool soundPool;

    private SoundPlayUtils() {
    }

    public static void init(Context context) {
        if (soundPool != null) {
            return;
        }
        // At most one stream plays at a time, with media usage and sonification content, so
        // effects are treated as short sounds on the media stream.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
    }
}
