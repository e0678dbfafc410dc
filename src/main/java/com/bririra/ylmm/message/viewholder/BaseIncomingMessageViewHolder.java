/*
 * Base of the received message rows. The constructor looks up the time and avatar views once.
 * onBind fills them through the static bindTimeAndAvatar, which the sent side also calls.
 * Subclasses call super.onBind and then bind their own content; applyStyle is empty, so subclasses
 * set their bubbles.
 */
package com.bririra.ylmm.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListStyle;
import com.bririra.ylmm.message.commons.ViewHolder;
import com.bririra.ylmm.message.commons.models.IMessage;

/**
 * 左侧（收到的）消息：头像和发送时间；子类绑定消息内容。
 */
public abstract class BaseIncomingMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE>
        implements DefaultMessageViewHolder {

    /**
     * Payload from the holder's HolderConfig, kept for subclasses.
     */
    protected Object payload;
    protected TextView time;
    protected ImageView userAvatar;

    public BaseIncomingMessageViewHolder(View itemView, Object payload) {
        super(itemView);
        this.payload = payload;
        time = itemView.findViewById(R.id.messageTime);
        userAvatar = itemView.findViewById(R.id.messageUserAvatar);
    }

    @Override
    public void onBind(MESSAGE message) {
        bindTimeAndAvatar(itemView, time, userAvatar, message);
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
    }

    /**
     * The time as HH:mm; the avatar from the sender's url or drawable id, the default head when
     * it has none.
     */
    static void bindTimeAndAvatar(View itemView, TextView time, ImageView userAvatar, IMessage message) {
        // A layout may lack either view, so each is checked; a message without a creation time
        // leaves the time text unchanged.
        if (time != null && message.getCreatedAt() != null) {
            time.setText(TimeUtils.date2String(message.getCreatedAt(), "HH:mm"));
        }
        if (userAvatar != null) {
            // A null avatar, from a message without a user, makes Glide show the default head.
            Object avatar = message.getUser() == null ? null : message.getUser().getAvatar();
            Glide.with(itemView).load(avatar)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head))
                    .into(userAvatar);
        }
    }
}
