/*
 * Toggles voice-message playback from clicks on the chat list's audio layout and keeps the last
 * started message in a field. A click on a playing item stops it. Otherwise the previous item is
 * stopped, the new URL plays through MediaManager and the row is refreshed. The first play of a
 * received message marks it played and reports it to the server.
 */
package com.bririra.ylmm.videopreload;

import android.media.MediaPlayer;

import com.blankj.utilcode.util.ToastUtils;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;
import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListAdapter;
import com.bririra.ylmm.message.commons.models.MessageContentType;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;

/**
 * 音频播放帮助类
 */
public class ItemAudioPlayHelper{

    /**
     * Last message started by playVoice. It is never cleared, so a later stop call on it just
     * resets the player again.
     */
    MessageContentType.Audio playingMessage;

    /**
     * 绑定的适配器对象
     */
    private MessagesListAdapter adapter;

    public ItemAudioPlayHelper(MessagesListAdapter adapter) {
        this.adapter = adapter;
        // Registers the click handler during construction, so a null adapter fails here.
        initClicks();
    }

    /**
     * 初始化点击事件
     */
    public void initClicks() {
        adapter.registerViewClickListener(R.id.audioLayout, (view, messages) -> {
            if (messages instanceof MessageContentType.Audio) {
                MessageContentType.Audio audioMessge = (MessageContentType.Audio)messages;
                if (audioMessge.isPlaying()) {
                    stopPlayVoice(audioMessge);
                } else {
                    playVoice(audioMessge);
                }
            }
        });
    }

    /**
     * 停止播放音频
     * @param audioMessge
     */
    public void stopPlayVoice(MessageContentType.Audio audioMessge) {
        // The shared player is reset on every call, even for a null or non-playing message. Only a
        // playing message has its flag cleared and its row refreshed.
        MediaManager.reset();
        if (audioMessge != null && audioMessge.isPlaying()) {
            audioMessge.setPlaying(false);
            adapter.update(audioMessge);
        }
    }

    /**
     * 播放音频
     * @param message 消息对象
     */
    public void playVoice(MessageContentType.Audio message) {
        // Clears the previous message's playing flag before the new sound starts, since its reset
        // stops the shared player. It is null on the first play, which stopPlayVoice accepts.
        stopPlayVoice(playingMessage);
        // The callback given here stops this same message, clearing its playing flag and
        // refreshing its row.
        MediaManager.playSound(message.getProxyUrl(), (MediaPlayer mp) -> {
            stopPlayVoice(message);
        },0);
        playingMessage = message;
        message.setPlaying(true);
        adapter.update(message);
        if (!message.getIsPlayed() && !message.isSend()) {//相手发送的音频，并且没播放过
            // The played flag is set before the request returns, so a failed report is not sent
            // again on a later play.
            message.setIsPlayed(true);
            //把播放状态通知给服务端
            RxHttp.postForm("site/pushRead")
                    .add("push_id", message.getId())
                    .add("order_id", adapter.orderId)
                    .add("type", message.getType())
                    .asResponse(Object.class)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SilentObserver<Object>() {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            // A failed report only shows a short toast, and the message stays
                            // marked as played.
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        }
    }
}
