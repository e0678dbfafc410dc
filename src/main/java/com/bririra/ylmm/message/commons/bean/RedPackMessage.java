/*
 * Holds one red-pack message behind the RedPack content type: its title, pack id, sender, receiver
 * and status code. Unlike the other beans it is Serializable. Its nested UserBean and
 * MessageStatus are Serializable too, so a whole instance can be serialized.
 */
package com.bririra.ylmm.message.commons.bean;

import com.bririra.ylmm.message.commons.models.IUser;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.commons.models.MessageStatus;

import java.io.Serializable;
import java.util.Date;

public class RedPackMessage implements MessageContentType.RedPack,Serializable {
    public int is_send;
    public String id;
    public String title;
    public String redId;
    public String redToUser;
    public String redFromUser;
    /**
     * A plain int with no range check that defaults to 0; its meaning is set by whoever fills it.
     */
    public int redStatus;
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
    public Date getCreatedAt() {
        // Converts seconds to milliseconds, so 12 seconds gives a Date at 12000 ms.
        return new Date(create_time*1000);
    }

    @Override
    public String getRedTitle() {
        // The interface name differs from the field, so getRedTitle reads title.
        return title;
    }

    @Override
    public String getRedId() {
        return redId;
    }

    @Override
    public String getRedToUser() {
        return redToUser;
    }

    @Override
    public String getRedFromUser() {
        return redFromUser;
    }

    @Override
    public int getRedStatus() {
        return redStatus;
    }

    @Override
    public String getFileUrl() {
        // Returns an empty string, not null, because a red pack has no file.
        return "";

    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public int getType() {
        // Fixed type code for every red-pack message.
        return 71;
    }

}
