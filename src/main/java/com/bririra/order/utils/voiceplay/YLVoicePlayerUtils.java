/*
 * Plays raw resource sounds through one ExoPlayer, built on first use and held by the static
 * instance. Each play call builds android.resource URIs from raw ids, replaces the player's queue
 * with them, and then either prepares the player or moves it back to the start. The listener calls
 * play once the player reaches STATE_READY. stop releases the player so the next call builds a new
 * one.
 */
package com.bririra.order.utils.voiceplay;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.ralrarel.base.BaseApplication;
import com.bririra.order.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  使用exoPlayer 播放本地raw资源文件  工具类
 */
public class YLVoicePlayerUtils {
    private ExoPlayer mPlayer;
    /**
     * The instance is created eagerly, but the player inside it is created only on first use.
     */
    public static YLVoicePlayerUtils instance = new YLVoicePlayerUtils();

    /**
     * 播放 里程提示音
     */
    public void playKilometer(Context context) {
        // Queues two clips, new_message and then order_new, so they play back to back as one
        // playlist.
        initPlayer(context);

        //获取本地raw资源文件
        Uri newYuanPayerUri = getUriFromRaw(R.raw.new_message, BaseApplication.getContext());
        MediaItem newYuanItem = MediaItem.fromUri(newYuanPayerUri);

        Uri kilometerUri = getUriFromRaw(R.raw.order_new, BaseApplication.getContext());
        MediaItem kilometerItem = MediaItem.fromUri(kilometerUri);


        List<MediaItem> mediaItemList = new ArrayList<>();

        mediaItemList.add(newYuanItem);
        mediaItemList.add(kilometerItem);

        playList(mediaItemList);
    }

    /**
     * 播放raw资源文件
     *
     * @param rawId   资源Id
     */
    public void playRaw(Context context, int rawId) {
        initPlayer(context);

        //获取本地raw资源文件
        Uri uri = getUriFromRaw(rawId, BaseApplication.getContext());
        MediaItem item = MediaItem.fromUri(uri);
        //清除列表中所有资源
        mPlayer.clearMediaItems();
        List<MediaItem> mediaItemList = new ArrayList<>();
        mediaItemList.add(item);
        playList(mediaItemList);


    }

    private void playList(List<MediaItem> list) {
        mPlayer.clearMediaItems();
        mPlayer.addMediaItems(list);

        // A new or idle player must be prepared first. A player that has ended or is paused is
        // sent back to the start of the new queue, and the listener starts it when it reports
        // STATE_READY.
        if ((mPlayer.getPlaybackState() == Player.STATE_IDLE) || (mPlayer.getPlaybackState() == Player.STATE_BUFFERING)) {
            mPlayer.prepare();
        } else if (!mPlayer.isPlaying()) {
            mPlayer.seekToDefaultPosition();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // The field is set to null so that initPlayer builds a fresh player on the next play call.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Builds the player only once; repeat mode is off, so each queue plays through a single time.
     */
    private void initPlayer(Context context) {
        if (mPlayer == null) {
            mPlayer = new ExoPlayer.Builder(context).build();

            //设置重复模式
            mPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);

            //监听状态
            mPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_IDLE:
                            Log.d("tag exoPlayer", "STATE_IDLE");
                            break;
                        case Player.STATE_BUFFERING:
                            Log.d("tag exoPlayer", "STATE_BUFFERING");
                            break;
                        case Player.STATE_READY:
                            Log.d("tag exoPlayer", "STATE_READY");
                            // Calling play here means any prepare or seek that reaches READY
                            // starts sound without a separate call.
                            mPlayer.play();
                            break;
                        case Player.STATE_ENDED:
                            Log.d("tag exoPlayer", "STATE_ENDED");
                            break;
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }
            });


        }
    }

    private Uri getUriFromRaw(int rawId, Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://" + context.getPackageName() + "/" + rawId);
    }


}
