/*
 * Holds one audio chat message as public fields filled by the caller, and exposes them through the
 * accessors of the Audio base class so list code can read every message kind the same way.
 * Playback state lives in two places: isPlayed here, changed through setIsPlayed, and the
 * isPlaying and proxyUrl values kept by the base class.
 */
package com.bririra.ylmm.message.commons.bean;

import com.bririra.ylmm.message.commons.models.IUser;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.commons.models.MessageStatus;

import java.util.Date;

public class AudioMessage extends MessageContentType.Audio {
    public int is_send;
    public String id;
    public String audioUrl;
    public String duration;
    public String audioText;
    public String order_id;
    public String content;
    public String pubContent;
    public long create_time;
    public ItemMessage.UserBean user;
    /**
     * Starts false for each new instance, and only setIsPlayed changes it.
     */
    public boolean isPlayed = false;

    public MessageStatus messageStatus;

    @Override
    public String getAudioText() {
        return audioText;
    }


    @Override
    public boolean getIsPlayed() {
        return isPlayed;
    }

    @Override
    public void setIsPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isSend() {
        // Only the value 1 counts as sent, so 0 or any other number gives false.
        return is_send == 1;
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
    public String getFileUrl() {
        // Reads the same field as getAudioUrl, so the two accessors always agree.
        return audioUrl;
    }

    @Override
    public IUser getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        // create_time holds seconds and Date wants milliseconds, so 1600000000 becomes
        // 1600000000000; the multiply is done in long, so large values do not wrap.
        return new Date(create_time * 1000);
    }

    @Override
    public String getAudioUrl() {
        return audioUrl;
    }

    @Override
    public String getDuration() {
        return duration;
    }

    @Override
    public int getType() {
        // Fixed type code for every audio message, unlike ItemMessage, which takes its code from a
        // field.
        return 21;
    }
}
