/*
 * Plays short sounds on one reused MediaPlayer per instance, from a raw resource, an asset
 * descriptor or a path. getInstance and channel2 hand out two separate shared instances, so sounds
 * on one do not cut off the other. Every playSound stops and resets the player, tells the previous
 * listener OnStop, installs the new listener and prepares asynchronously. Playback starts from the
 * prepared callback, and natural completion resets the player before OnCompletion. The path
 * variant can start at an offset and arm a Timer that jumps to the end; every stop or new play
 * cancels it first.
 */
package com.bririra.order.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaPlayerUtil {

    /**
     * Set by every playSound; stopSound only checks it for null, so it does nothing before the
     * first play.
     */
    private WeakReference<Context> mContext;
    private static MediaPlayerUtil mInstance;

    /**
     * Lazily created shared instance, the first of two channels.
     */
    public static MediaPlayerUtil getInstance() {
        if (mInstance == null) {
            synchronized (MediaPlayerUtil.class) {
                if (mInstance == null) {
                    mInstance = new MediaPlayerUtil();
                }
            }
        }
        return mInstance;
    }
    private static MediaPlayerUtil mInstance2;

    /**
     * Second channel with its own player, listener and timer, independent of getInstance.
     */
    public static MediaPlayerUtil channel2() {
        if (mInstance2 == null) {
            synchronized (MediaPlayerUtil.class) {
                if (mInstance2 == null) {
                    mInstance2 = new MediaPlayerUtil();
                }
            }
        }
        return mInstance2;
    }

    public boolean isPlaying() {
        if(mediaPlayer==null){
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * OnPrepared follows start, OnCompletion follows a natural end, and OnStop follows any cut-off
     * by stopSound, a new play or a data-source failure.
     */
    public interface MediaPlayerListener{
        void OnPrepared(MediaPlayer mp);
        void OnCompletion(MediaPlayer mp);
        void OnStop(MediaPlayer mp);
    }
    private MediaPlayerListener  mListener;
    /**
     * Created once and reused; reset returns it to the idle state before each new data source.
     */
    MediaPlayer  mediaPlayer=null;
    /**
     * Guarded by the instance lock: cancelSeekTimer is synchronized and the timer task checks it
     * under the same monitor.
     */
    private Timer mSeekTimer;

    /**
     * Cancelling first keeps a pending jump-to-end from landing on the next sound.
     */
    private synchronized void cancelSeekTimer() {
        if (mSeekTimer != null) {
            mSeekTimer.cancel();
            mSeekTimer = null;
        }
    }
    public MediaPlayerUtil() {
        mediaPlayer=new MediaPlayer();
    }
    public void playSound(Context context, int id,MediaPlayerListener listener) {
        // The descriptor can be closed right after playSound returns, because setDataSource has
        // already taken it.
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(id);
        playSound(context, afd,listener);
        try {
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playSound(Context context, AssetFileDescriptor afd,MediaPlayerListener listener) {
        mContext = new WeakReference<>(context);
        // The player is always stopped and reset to the idle state that setDataSource requires.
        // A listener is present only after an earlier playSound, and that old listener gets
        // OnStop before it is replaced.
        cancelSeekTimer();
        mediaPlayer.stop();
        mediaPlayer.reset();
        if(mListener !=null){
            mListener.OnStop(mediaPlayer);
        }
        mListener =listener;
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 开始播放前设置播放类型 =媒体音乐
            // Start waits for the prepared callback, because prepareAsync returns before the
            // player is ready.
            mediaPlayer.prepareAsync(); // prepare
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.start();// 播放
                if(mListener!=null) {
                    mListener.OnPrepared(mediaPlayer);
                }
            });
            // Stop and reset run before OnCompletion, so the listener always sees an idle player.
            mediaPlayer.setOnCompletionListener(mp -> {
                mp.stop();
                mp.reset();
                if(mListener!=null) {
                    mListener.OnCompletion(mediaPlayer);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.stop();
            mediaPlayer.reset();
            if(mListener !=null) {
                mListener.OnStop(mediaPlayer);
            }
        }
    }


    /**
     * time is a start offset in milliseconds; 0 or less plays from the beginning.
     */
    public void playSound(Context context,String  path,MediaPlayerListener listener,int time) {
        mContext = new WeakReference<>(context);
        cancelSeekTimer();
        mediaPlayer.stop();
        mediaPlayer.reset();
        if(mListener !=null){
            mListener.OnStop(mediaPlayer);
        }
        mListener =listener;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 开始播放前设置播放类型 =媒体音乐
            mediaPlayer.prepareAsync(); // prepare

            // Mutable holder so the lambda can record a short clip, since captured locals must be
            // effectively final.
            AtomicBoolean  ab=new AtomicBoolean(false);

            mediaPlayer.setOnPreparedListener(mp -> {

                int duration = mediaPlayer.getDuration();
                // Clips under 17000 ms ignore time entirely: duration 12000 with time 5000 plays
                // from 0 and arms no timer.
                if(duration<17000){
                    ab.set(true);
                }
                if(time>0 && !ab.get()) {
                    // SEEK_CLOSEST, from API 26, lands on the exact position; older devices use
                    // seekTo(int).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.seekTo(time,MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo(time);
                    }
                }//定位到播放位置


                mediaPlayer.start();// 播放

                if(time>0 && !ab.get()) {
                    // l is the time left minus 2500 ms, and the timer is armed only for clips
                    // under 26000 ms: duration 20000 and time 10000 give l = 7500, so after 7.5 s
                    // it seeks to 20000, skipping the last 2.5 s.
                    int l=(duration-time-2500);
                    if(l>0  && duration<26000) {
                        Timer timer=new Timer();
                        mSeekTimer=timer;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // This runs on the Timer's own thread, not the main thread. The
                                // timer is cancelled when the task fires, or earlier by stopSound
                                // or the next playSound.
                                synchronized (MediaPlayerUtil.this) {
                                    // Skips the seek if stopSound or a newer playSound has already
                                    // replaced or cleared this timer.
                                    if (mSeekTimer == timer) {
                                        mediaPlayer.seekTo(duration);
                                    }
                                }
                                // Single-shot task, so cancelling lets the Timer's thread end.
                                timer.cancel();
                            }
                        }, (duration - time-2500));
                    }
                }
                // Reported after start and any timer setup.
                if(mListener!=null) {
                    mListener.OnPrepared(mediaPlayer);
                }
            });

            mediaPlayer.setOnCompletionListener(mp -> {
                mp.stop();
                mp.reset();
                if(mListener!=null) {
                    mListener.OnCompletion(mediaPlayer);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Shows the failure message behind the prefix "播放器" ("player").
            ToastUtils.showShort("播放器"+e.getMessage());
            mediaPlayer.stop();
            mediaPlayer.reset();
            if(mListener !=null) {
                mListener.OnStop(mediaPlayer);
            }
        }
    }


    /**
     * Cancels any seek timer, stops and resets the player, and tells the current listener OnStop.
     */
    public void stopSound(Context context) {
        if (mContext != null) {
            cancelSeekTimer();
            mediaPlayer.stop();
            mediaPlayer.reset();
            if(mListener !=null) {
                mListener.OnStop(mediaPlayer);
            }
        }
    }
}
