/*
 * Binds a sent voice-message row, mirroring the received row with the duration-based icon margin
 * applied on the left. Only URLs starting with "http" (which includes https) go through the
 * preload proxy; any other value is stored as the proxy URL unchanged. For messages sent by this
 * user, a read or unread label is shown from the played flag; otherwise the label is hidden.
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
import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListStyle;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.viewholder.BaseOutcomingMessageViewHolder;
import com.bririra.ylmm.videopreload.VideoPreLoadModel;
import com.bririra.ylmm.videopreload.VideoProxyHelper;

/**
 * 右侧语音消息
 */
public class DefauItOutcomingAudioMessageViewHolder extends
        BaseOutcomingMessageViewHolder<MessageContentType.Audio> {

    private View bubble;
    private ImageView voiceIconView;
    private TextView tvDuraion;
    /**
     * 5 MiB (5,242,880 bytes), passed to VideoPreLoadModel together with remote audio URLs.
     */
    private static final int PRE_LOAD_SIZE = 5 * 1024 * 1024;

    public DefauItOutcomingAudioMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        init(itemView);
    }

    @Override
    public void onBind(MessageContentType.Audio message) {
        super.onBind(message);
        if (message.isPlaying()) {
            // The animation is loaded only when the icon holds no AnimationDrawable yet; otherwise
            // the existing one is restarted.
            if (!(voiceIconView.getDrawable() instanceof AnimationDrawable)) {
                voiceIconView.setImageResource(message.isSend() ? R.drawable.audio_animation_right_list : R.drawable.audio_animation_left_list);
                AnimationDrawable drawable = (AnimationDrawable) voiceIconView.getDrawable();
                drawable.start();
            } else {
                AnimationDrawable drawable = (AnimationDrawable) voiceIconView.getDrawable();
                drawable.start();
            }
        } else {
            // A running animation is stopped before the still frame replaces it.
            if (voiceIconView.getDrawable() instanceof AnimationDrawable
                    && ((AnimationDrawable) voiceIconView.getDrawable()).isRunning()) {
                AnimationDrawable drawable = (AnimationDrawable) voiceIconView.getDrawable();
                drawable.stop();
            }
            voiceIconView.setImageResource(message.isSend() ? R.mipmap.audio_animation_list_right_3 : R.mipmap.audio_animation_list_left_3);
        }
        tvDuraion.setText(message.getDuration() + "\"");
        try {
            // The left margin follows the same rule as the received row: "7" gives 7 / 5 = 1, so
            // 10 + 30 = 40 dp. An unparsable duration is logged and leaves the margin unchanged.
            int length = Integer.parseInt(message.getDuration());
            int margin = length / 5 * SizeUtils.dp2px(10) + SizeUtils.dp2px(30);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) voiceIconView.getLayoutParams();
            params.leftMargin = margin;
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        String auidoUrl = message.getAudioUrl();
        // A local path or null skips the proxy and becomes the proxy URL as is.
        if(auidoUrl != null && auidoUrl.startsWith("http")){
            VideoPreLoadModel videoPreLoadModel = new VideoPreLoadModel(PRE_LOAD_SIZE, auidoUrl);
            message.setProxyUrl(VideoProxyHelper.getInstance().getProxyUrl(videoPreLoadModel));
        }else{
            message.setProxyUrl(auidoUrl);
        }

        // The read label text and played flag go to the base class; rows not sent by this user
        // hide it.
        if (message.isSend()) {
            String read = message.getIsPlayed() ? "已读" : "未读";
            setReadText(read, message.getIsPlayed());
        } else {
            hiddenReadText(true);
        }
    }


    @Override
    public void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);
        ViewCompat.setBackground(bubble, style.getOutcomingBubbleDrawable());
    }

    private void init(View convertView) {
        voiceIconView = convertView.findViewById(R.id.ivAudio);
        tvDuraion = convertView.findViewById(R.id.tvDuration);
        bubble = convertView.findViewById(R.id.audioLayout);
    }
}
