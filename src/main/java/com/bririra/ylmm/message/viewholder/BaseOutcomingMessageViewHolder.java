/*
 * Base of the sent message rows. The constructor finds the time, avatar, progress, failure and
 * read-label views, any of which a layout may lack. onBind reuses bindTimeAndAvatar from the
 * received side, then shows at most one of the progress and failure views, chosen by the message's
 * status. The read label is left to setReadText and hiddenReadText, which onBind never touches.
 */
package com.bririra.ylmm.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListStyle;
import com.bririra.ylmm.message.commons.ViewHolder;
import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.commons.models.MessageStatus;

/**
 * 右侧（自己发的）消息：头像、发送时间和发送状态（发送中、发送失败时显示可点击重发的图标）。
 */
public abstract class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE>
        implements DefaultMessageViewHolder {

    /**
     * MessageStatus.status of a message on its way to the server, and of one the server refused.
     */
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_FAILED = 2;

    protected Object payload;
    protected TextView time;
    protected ImageView userAvatar;
    /**
     * Progress view shown for STATUS_SENDING; fail is the view shown for STATUS_FAILED.
     */
    protected View sending;
    protected View fail;
    protected TextView readText;

    public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
        super(itemView);
        this.payload = payload;
        time = itemView.findViewById(R.id.messageTime);
        userAvatar = itemView.findViewById(R.id.messageUserAvatar);
        sending = itemView.findViewById(R.id.chat_item_progress);
        fail = itemView.findViewById(R.id.chat_item_fail);
        readText = itemView.findViewById(R.id.tv_read);
    }

    @Override
    public void onBind(MESSAGE message) {
        BaseIncomingMessageViewHolder.bindTimeAndAvatar(itemView, time, userAvatar, message);
        MessageStatus status = message.getMessageStatus();
        // A missing status counts as 0, which matches neither constant, so both views are hidden;
        // status 2 shows only fail.
        int value = status == null ? 0 : status.getStatus();
        if (sending != null) sending.setVisibility(value == STATUS_SENDING ? View.VISIBLE : View.GONE);
        if (fail != null) fail.setVisibility(value == STATUS_FAILED ? View.VISIBLE : View.GONE);
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
    }

    /**
     * Shows 已读/未读 under the message, grey once the other side has played it.
     */
    public void setReadText(String text, boolean isPlayed) {
        if (readText == null) return;
        // Also makes the label visible, undoing an earlier hiddenReadText(true).
        readText.setVisibility(View.VISIBLE);
        readText.setText(text);
        readText.setTextColor(ContextCompat.getColor(itemView.getContext(),
                isPlayed ? R.color.msg_date_header : R.color.msg_unread));
    }

    public void hiddenReadText(boolean hidden) {
        // Only visibility changes, so the text and colour from the last setReadText stay for when
        // it is shown again.
        if (readText != null) readText.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
