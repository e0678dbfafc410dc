/*
 * Holds one plain text message and implements IMessage directly rather than through a content-type
 * interface. getText reads the body from text. content and pubContent are separate fields,
 * returned by getContent and getPushContent.
 */
package com.bririra.ylmm.message.commons.bean;

import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.commons.models.IUser;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.commons.models.MessageStatus;

import java.util.Date;

public class TextMessage implements IMessage {
    public String id;
    public int is_send;
    public String order_id;
    public String content;
    public String pubContent;
    public long create_time;
    public String text;
    public ItemMessage.UserBean user;

    public MessageStatus messageStatus;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isSend() {
        // Only the value 1 means sent.
        return is_send==1;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    @Override
    public String getText() {
        return text;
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
    public Date getCreatedAt() {
        // create_time is in seconds, and multiplying by 1000 gives the milliseconds Date expects.
        return new Date(create_time*1000);
    }

    @Override
    public String getFileUrl() {
        // A text message has no file, so this returns an empty string.
        return "";
    }

    @Override
    public int getType() {
        // Fixed type code for text messages.
        return 20;
    }
}
