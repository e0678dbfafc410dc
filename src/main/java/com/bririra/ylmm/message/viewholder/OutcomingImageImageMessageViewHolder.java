/*
 * Sent image row: after the base binds time, avatar and status, Glide loads the image url
 * center-cropped, with the shop default image while loading and on failure.
 */
package com.bririra.ylmm.message.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bririra.ylmm.R;
import com.bririra.ylmm.message.commons.models.MessageContentType;

/**
 * 右侧图片消息
 */
public class OutcomingImageImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends BaseOutcomingMessageViewHolder<MESSAGE> {
    protected ImageView image;

    public OutcomingImageImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        // Used without a null check, so the layout must contain R.id.image.
        image = itemView.findViewById(R.id.image);
    }

    @Override
    public void onBind(MESSAGE message) {
        super.onBind(message);
        Glide.with(image).load(message.getImageUrl())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.default_img_shop).error(R.mipmap.default_img_shop))
                .into(image);
    }
}
