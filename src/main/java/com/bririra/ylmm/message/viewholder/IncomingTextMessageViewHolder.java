/*
 * Received text row: onBind sets the message text after the base binds time and avatar. applyStyle
 * gives the bubble the style's incoming bubble drawable.
 */
package com.bririra.ylmm.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListStyle;
import com.bririra.ylmm.message.commons.models.IMessage;

/**
 * 左侧文字消息
 */
public class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseIncomingMessageViewHolder<MESSAGE> {
    protected View bubble;
    protected TextView text;

    public IncomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        bubble = itemView.findViewById(R.id.bubble);
        // bubble and messageText are used without null checks, so the layout must contain both.
        text = itemView.findViewById(R.id.messageText);
    }

    @Override
    public void onBind(MESSAGE message) {
        super.onBind(message);
        text.setText(message.getText());
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);
        ViewCompat.setBackground(bubble, style.getIncomingBubbleDrawable());
    }
}
