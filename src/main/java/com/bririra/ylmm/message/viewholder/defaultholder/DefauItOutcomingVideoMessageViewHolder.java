/*
 * Binds a sent video message by loading the message's video URL as a center-cropped preview into a
 * rounded image view. Styling is left to the base class.
 */
package com.bririra.ylmm.message.viewholder.defaultholder;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListStyle;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.view.RoundedImageView;
import com.bririra.ylmm.message.viewholder.BaseOutcomingMessageViewHolder;

/**
 * 右侧视频消息
 */
public class DefauItOutcomingVideoMessageViewHolder extends
        BaseOutcomingMessageViewHolder<MessageContentType.Video> {

    private RoundedImageView imageView;

    public DefauItOutcomingVideoMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        init(itemView);
    }

    @Override
    public void onBind(MessageContentType.Video message) {
        super.onBind(message);
        // Glide binds the load to the view, and into() replaces any earlier request when this row
        // is recycled.
        Glide.with(imageView).load(message.getVideoUrl()).centerCrop().into(imageView);
    }


    @Override
    public void applyStyle(MessagesListStyle style) {
        // The call only delegates; no bubble background is set here.
        super.applyStyle(style);
    }

    private void init(View convertView) {
        imageView = convertView.findViewById(R.id.image);
    }
}
