/*
 * Holds one voice-call record behind the VoiceCall content type, with a call message string and an
 * int call status. Unlike the text bean, getFileUrl returns null rather than an empty string.
 * getCallDuration always returns null because no field stores a duration.
 */
package com.bririra.ylmm.message.commons.bean;

import com.bririra.ylmm.message.commons.models.IUser;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.commons.models.MessageStatus;

import java.util.Date;

public class VoiceCallMessage implements MessageContentType.VoiceCall {
    public int is_send;
    public String id;
    public long create_time;
    public String order_id;
    public String content;
    public String pubContent;
    public String callMessage;
    /**
     * Defaults to 0 and is returned unchanged by getCallStatus; no range is checked.
     */
    public int callStatus;

    public ItemMessage.UserBean user;
    public MessageStatus messageStatus;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isSend() {
        // Only is_send equal to 1 marks the call as sent.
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
        // Multiplying the stored seconds by 1000 gives milliseconds, so 60 becomes 60000.
        return new Date(create_time*1000);
    }


    @Override
    public String getFileUrl() {
        return null;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public int getType() {
        // Fixed type code for every voice-call message.
        return 60;
    }

    @Override
    public String getCallMessage() {
        return callMessage;
    }

    @Override
    public int getCallStatus() {
        return callStatus;
    }

    @Override
    public String getCallDuration() {
        return null;
    }
}
