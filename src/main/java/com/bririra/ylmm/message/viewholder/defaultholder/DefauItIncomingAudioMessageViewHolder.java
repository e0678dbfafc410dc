/*
 * Binds a received voice-message row. On each bind it sets the play icon to run or stop from the
 * message's playing flag, and it sizes the duration label and icon margin from the clip length. It
 * then stores a proxy URL, built from the audio URL, back on the message. The constructor looks up
 * the views once through init, and onBind reuses them on recycled rows, so every bind resets the
 * icon state.
 */
package com.bririra.ylmm.message.viewholder.defaultholder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListStyle;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.viewholder.BaseIncomingMessageViewHolder;
import com.bririra.ylmm.videopreload.VideoPreLoadModel;
import com.bririra.ylmm.videopreload.VideoProxyHelper;

/**
 * 左侧语音消息
 */
public class DefauItIncomingAudioMessageViewHolder extends
        BaseIncomingMessageViewHolder<MessageContentType.Audio> {

    private View bubble;
    private ImageView voiceIconView;
    private TextView tvDuraion;
    /**
     * 5 MiB (5,242,880 bytes), passed with the audio URL to VideoPreLoadModel when the proxy URL
     * is built.
     */
    private static final int PRE_LOAD_SIZE = 5 * 1024 * 1024;

    public DefauItIncomingAudioMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        init(itemView);
    }

    @Override
    public void onBind(MessageContentType.Audio message) {
        super.onBind(message);
        if (message.isPlaying()) {
            // The animation list is loaded only when the icon does not already hold an
            // AnimationDrawable; a recycled icon that has one is restarted in place.
            if (!(voiceIconView.getDrawable() instanceof AnimationDrawable)) {
                voiceIconView.setImageResource(message.isSend() ? R.drawable.audio_animation_right_list : R.drawable.audio_animation_left_list);
                AnimationDrawable drawable = (AnimationDrawable) voiceIconView.getDrawable();
                drawable.start();
            } else {
                AnimationDrawable drawable = (AnimationDrawable) voiceIconView.getDrawable();
                drawable.start();
            }
        } else {
            // A running animation is stopped before the drawable is replaced by a still frame
            // chosen by isSend.
            if (voiceIconView.getDrawable() instanceof AnimationDrawable
                    && ((AnimationDrawable) voiceIconView.getDrawable()).isRunning()) {
                AnimationDrawable drawable = (AnimationDrawable) voiceIconView.getDrawable();
                drawable.stop();
            }
            voiceIconView.setImageResource(message.isSend() ? R.mipmap.audio_animation_list_right_3 : R.mipmap.audio_animation_list_left_3);
        }
        tvDuraion.setText(message.getDuration() + "\"");
        try {
            // The right margin grows 10 dp per full 5 seconds on a 30 dp base: "12" gives 12 / 5 =
            // 2, so 2 × 10 + 30 = 50 dp in pixels. A non-numeric duration throws, is logged, and
            // leaves the margin unchanged.
            int length = Integer.parseInt(message.getDuration());
            int margin = length / 5 * SizeUtils.dp2px(10) + SizeUtils.dp2px(30);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) voiceIconView.getLayoutParams();
            params.rightMargin = margin;
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // Rebuilt on every bind and written onto the message, so playback that reads the message
        // gets the proxied address.
        VideoPreLoadModel videoPreLoadModel = new VideoPreLoadModel(PRE_LOAD_SIZE, message.getAudioUrl());
        message.setProxyUrl(VideoProxyHelper.getInstance().getProxyUrl(videoPreLoadModel));

        // The transcription row is hidden when the audio text is null or empty, and otherwise
        // shows that text; sent messages skip this block.
        if (!message.isSend()) {
            boolean isGone = StringUtils.isEmpty(message.getAudioText());
            LinearLayout lineConvert = itemView.findViewById(R.id.audio_convert_container);
            lineConvert.setVisibility(isGone ? View.GONE : View.VISIBLE);
            if (!isGone) {
                TextView contentView = itemView.findViewById(R.id.tv_audio_text);
                contentView.setText(message.getAudioText());
            }
        }
    }


    @Override
    public void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);
        ViewCompat.setBackground(bubble, style.getIncomingBubbleDrawable());
    }

    /**
     * Runs once from the constructor; every later bind depends on these lookups.
     */
    private void init(View convertView) {
        voiceIconView = convertView.findViewById(R.id.ivAudio);
        tvDuraion = convertView.findViewById(R.id.tvDuration);
        bubble = convertView.findViewById(R.id.audioLayout);
    }
}
