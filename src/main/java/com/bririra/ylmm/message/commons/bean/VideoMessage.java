/*
 * Holds one video message, made of the video URL, a preview picture URL and the shared message
 * fields, and exposes it through the Video content type. getFileUrl and getVideoUrl read the same
 * field, so generic file handling and video-specific code see one address.
 */
package com.bririra.ylmm.message.commons.bean;

import com.bririra.ylmm.message.commons.models.IUser;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.commons.models.MessageStatus;

import java.util.Date;

public class VideoMessage implements MessageContentType.Video {
    public String id;
    public int is_send;
    public String videoUrl;
    public String order_id;
    public String content;
    public String pubContent;
    public long create_time;
    public ItemMessage.UserBean user;
    /**
     * Preview picture address returned by getVideoPic; it is separate from videoUrl and stays null
     * if never set.
     */
    public String videoPic;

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
        // Converts seconds to milliseconds, so 30 becomes 30000.
        return new Date(create_time*1000);
    }

    @Override
    public String getFileUrl() {
        return videoUrl;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getVideoPic() {
        return videoPic;
    }

    @Override
    public String getText() {
        // Videos carry no text, so this returns null.
        return null;
    }

    @Override
    public int getType() {
        // Fixed type code for every video message.
        return 6;
    }
}
