/*
 * Binds a right-side voice-call record row. Statuses 5 and 9 show a no-answer icon, 6 shows a
 * duration icon, and every other value shows a refusal icon. The call message is shown at 14 sp.
 * applyStyle paints the bubble with the outgoing bubble drawable only when the layout contains a
 * bubble view. Views are looked up once in init from the constructor.
 */
package com.bririra.ylmm.message.viewholder.defaultholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListStyle;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.viewholder.BaseIncomingMessageViewHolder;

/**
 * 右侧通话消息
 */
public class DefauItOutcomingVoiceCallMessageViewHolder extends BaseIncomingMessageViewHolder<MessageContentType.VoiceCall> {

    private View bubble;
    private ImageView imageStatus;//消息对应的状态图片
    private  TextView textViewStatus;


    public DefauItOutcomingVoiceCallMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        init(itemView);
    }

    @Override
    public void onBind(MessageContentType.VoiceCall message) {
        super.onBind(message);
        int callStatus = message.getCallStatus();
        // An unrecognised status, for example 0, lands in the refusal branch, so each bind sets
        // some icon.
        if (callStatus == 5 || callStatus == 9) {
            imageStatus.setImageResource(R.drawable.voice_call_no_answer);
        }else {
            if (callStatus == 6) {
                imageStatus.setImageResource(R.mipmap.voice_call_duration);
            }else {
                imageStatus.setImageResource(R.drawable.voice_call_refuse);
            }

        }
        textViewStatus.setText(message.getCallMessage());
        // Measured in scaled pixels because setTextSize(float) uses sp; it is reapplied on each
        // bind.
        textViewStatus.setTextSize(14);
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);
        // A layout without R.id.bubble gives null here, and the background step is skipped instead
        // of failing.
        if(bubble != null){
            ViewCompat.setBackground(bubble, style.getOutcomingBubbleDrawable());
        }
    }

    private void init(View convertView) {
        bubble = convertView.findViewById(R.id.bubble);
        imageStatus = convertView.findViewById(R.id.iv_chat_item_content_call_phone);
        textViewStatus = convertView.findViewById(R.id.chat_item_content_call_phone);
    }
}
