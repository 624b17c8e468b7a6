package com.alrovel.recyclescale.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time; a new sound stops the one playing.
 */
public class VoiceUtils {
    private static MediaPlayer mediaPlayer;

    public static synchronized void openRawMusicS(Context context, int rawId) {
        closeRawMusic();
        mediaPlayer = MediaPlayer.create(context, rawId);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(mp -> closeRawMusic());
            mediaPlayer.start();
        }
    }

    public static synchronized void closeRawMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
