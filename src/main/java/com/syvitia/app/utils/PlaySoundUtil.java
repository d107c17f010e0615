/*
 * Plays one looping sound at a time from a URI string through a single MediaPlayer kept in a
 * static field, reached through a lazily created singleton. play always calls stop first, so a new
 * sound replaces the one already playing.
 */
package com.syvitia.app.utils;

import android.media.MediaPlayer;
import android.net.Uri;

import com.syvitia.app.global.ContextHolder;

public class PlaySoundUtil {
    private static PlaySoundUtil instance;
    private static MediaPlayer mediaPlayer = null;

    private PlaySoundUtil() {

    }

    public static PlaySoundUtil getInstance() {
        if (instance == null) {
            instance = new PlaySoundUtil();
        }
        return instance;
    }

    // 播放音频
    public void play (String sound_uri) {
        stop();
        // stop has already run, so passing null or "" silences the current sound and starts
        // nothing.
        if (sound_uri == null || sound_uri.isEmpty()) {
            return;
        }
        mediaPlayer = MediaPlayer.create(ContextHolder.getContext(), Uri.parse(sound_uri));
        // create returns null when the sound cannot be opened
        if (mediaPlayer == null) {
            return;
        }
        // Looping means the sound keeps going until stop or the next play call.
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    // 关闭音频
    public void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
