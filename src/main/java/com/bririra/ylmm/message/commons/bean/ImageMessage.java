/*
 * Holds one image chat message in public fields and exposes them through the Image content type,
 * with a fixed type code and the creation time converted from seconds. The fields are not checked,
 * so each getter returns whatever the caller assigned, including null.
 */
package com.bririra.ylmm.message.commons.bean;

import com.bririra.ylmm.message.commons.models.IUser;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.commons.models.MessageStatus;

import java.util.Date;

public class ImageMessage implements MessageContentType.Image{
    public int is_send;
    public String id;
    public String imageUrl;
    public String order_id;
    public String content;
    public long create_time;
    public String pubContent;

    public ItemMessage.UserBean user;

    public MessageStatus messageStatus;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isSend() {
        // Sent only when is_send is exactly 1.
        return is_send==1;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    @Override
    public String getOrder_id() {
        return order_id;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getPushContent() {
        return pubContent;
    }

    @Override
    public IUser getUser() {
        return user;
    }

    @Override
    public String getFileUrl() {
        // Reads the same field as getImageUrl; this one is typed String, the other Object.
        return imageUrl;
    }

    @Override
    public Date getCreatedAt() {
        return new Date(create_time*1000);
    }

    @Override
    public String getText() {
        // Images carry no text, so this returns null rather than an empty string.
        return null;
    }

    @Override
    public int getType() {
        return 22;
    }

    @Override
    public Object getImageUrl() {
        return imageUrl;
    }
}
