/*
 * Binds a received voice-call record row. A numeric call status picks one of three status icons,
 * and the call message text is shown beside it. The bubble gets the incoming bubble drawable from
 * the list style. The views are looked up once in init from the constructor.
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
 * 左侧语音通话消息
 */
public class DefauItIncomingVoiceCallMessageViewHolder extends BaseIncomingMessageViewHolder<MessageContentType.VoiceCall> {

    private View bubble;
    private ImageView imageStatus;//消息对应的状态图片
    private  TextView textViewStatus;

    public DefauItIncomingVoiceCallMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        init(itemView);
    }

    @Override
    public void onBind(MessageContentType.VoiceCall message) {
        super.onBind(message);
        //5、9 未接通；6 通话时长；其余为取消或拒绝
        int callStatus = message.getCallStatus();
        if (callStatus == 5 || callStatus == 9) {
            imageStatus.setImageResource(R.drawable.ic_blackwaiting);
        }else if (callStatus == 6) {
            imageStatus.setImageResource(R.drawable.yyth_img_phone2);
        }else {
            imageStatus.setImageResource(R.drawable.iv_other_cancel);
        }
        textViewStatus.setText(message.getCallMessage());
        // setTextSize(float) uses scaled pixels, so this is 14 sp, and it is reset on every bind.
        textViewStatus.setTextSize(14);
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);
        // The bubble background is set from the list style after the base class applies its
        // styling.
        ViewCompat.setBackground(bubble, style.getIncomingBubbleDrawable());
    }

    private void init(View convertView) {
        bubble = convertView.findViewById(R.id.bubble);
        imageStatus = convertView.findViewById(R.id.iv_chat_item_content_call_phone);
        textViewStatus = convertView.findViewById(R.id.chat_item_content_call_phone);
    }
}
