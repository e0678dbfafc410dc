/*
 * Holds one location message, made of a map picture URL, a title, a subtitle, and latitude and
 * longitude, and exposes it through the Position content type. Each getter returns its stored
 * field unchanged. lat and lng are boxed Doubles, so they can be null when no coordinates were
 * set, and no accessor of the interface returns them.
 */
package com.bririra.ylmm.message.commons.bean;

import com.bririra.ylmm.message.commons.models.IUser;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.commons.models.MessageStatus;

import java.util.Date;

public class PostionMessage implements MessageContentType.Position{

    public  int is_send;
    public  String id;
    public  String mapUrl;
    public  String subTitle;
    public  String title;
    public  String order_id;
    public  String content;
    public Double lat;
    public Double lng;
    public  long create_time;
    public String pubContent;

    public  ItemMessage.UserBean user;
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
        // Multiplying the seconds by 1000 gives milliseconds, so 5 becomes 5000.
        return new Date(create_time*1000);
    }

    @Override
    public String getPicUrl() {
        // The map image serves as the picture, so getPicUrl reads mapUrl.
        return mapUrl;
    }

    @Override
    public String getPositionTitle() {
        return title;
    }

    @Override
    public String getPositionSubtitle() {
        return subTitle;
    }

    @Override
    public String getFileUrl() {
        // A location has no file, so this returns an empty string while getText returns null;
        // callers must handle both forms.
        return "";
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public int getType() {
        // Fixed type code shared by every location message.
        return 26;
    }
}
