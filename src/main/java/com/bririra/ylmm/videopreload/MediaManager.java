/*
 * Plays voice clips through one static MediaPlayer shared by every call, so starting a clip stops
 * the previous one. Playback is asynchronous: the prepared listener seeks and starts. reset stops
 * the current clip but keeps the player; release frees it, and the next play creates a new one.
 */
package com.bririra.ylmm.videopreload;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 播放聊天语音，同一时间只有一个播放器。
 */
public class MediaManager {
    private static MediaPlayer mPlayer;

    public static void playSound(Context context, String url, MediaPlayer.OnCompletionListener onCompletionListener) {
        playSound(url, onCompletionListener, 0);
    }

    public static void playSound(String url, MediaPlayer.OnCompletionListener onCompletionListener) {
        playSound(url, onCompletionListener, 0);
    }

    /**
     * Plays from {@code position} milliseconds on; a sound that can't be played is reset and its
     * listener is not called.
     */
    public static void playSound(String url, MediaPlayer.OnCompletionListener onCompletionListener, int position) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        // Returns the reused player to the idle state that setDataSource requires.
        mPlayer.reset();
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(onCompletionListener);
            // Returning true marks the error handled, so the completion listener is not called.
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return true;
            });
            mPlayer.setOnPreparedListener(mp -> {
                // Seeks only for positive positions; 0 plays from the start.
                if (position > 0) mp.seekTo(position);
                mp.start();
            });
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            mPlayer.reset();
        }
    }

    public static void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
