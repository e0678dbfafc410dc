/*
 * Binds a sent job-posting card. Glide loads the posting picture, falling back to a default image
 * while loading or on error. It then fills the title and subtitle when those views exist in the
 * inflated layout. init runs once from the constructor, finds the views, and rounds only two
 * corners of the image when it is a RoundedImageView.
 */
package com.bririra.ylmm.message.viewholder.defaultholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListStyle;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.view.RoundedImageView;
import com.bririra.ylmm.message.viewholder.BaseOutcomingMessageViewHolder;

/**
 * 右侧职位消息
 */
public class DefauItPositionMessageViewHolder extends
        BaseOutcomingMessageViewHolder<MessageContentType.Position> {

    private TextView postion_name;
    private ImageView postionImage;
    private TextView postion_subtitle;

    public DefauItPositionMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        init(itemView);
    }

    @Override
    public void onBind(MessageContentType.Position message) {
        super.onBind(message);
        // The default image is shown both as the placeholder and on error, so a null or failed
        // picture URL still leaves an image.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_img_shop)
                .centerCrop()
                .placeholder(R.mipmap.default_img_shop);
        // The options apply to this single request only, not to the request manager for this
        // view. A cross-fade is applied on load.
        Glide.with(postionImage)
                .load(message.getPicUrl())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(postionImage);
        // Null checks let layouts that omit the title or subtitle view still bind without failing.
        if (postion_name != null) {
            postion_name.setText(message.getPositionTitle());
        }
        if (postion_subtitle != null) {
            postion_subtitle.setText(message.getPositionSubtitle());
        }
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);
    }

    private void init(View convertView) {
        postion_name = convertView.findViewById(R.id.postion_name);
        postion_subtitle = convertView.findViewById(R.id.postion_subtitle);
        postionImage = convertView.findViewById(R.id.postion_image);
        // Only a RoundedImageView supports setCorners; a plain ImageView keeps square corners.
        if(postionImage instanceof RoundedImageView){
            // A 5 dp radius in pixels goes to the last two corner arguments, while the first two
            // stay at 0.
            int dp = SizeUtils.dp2px(5f);
            ((RoundedImageView) postionImage).setCorners(0,0,dp,dp);
        }
    }
}
