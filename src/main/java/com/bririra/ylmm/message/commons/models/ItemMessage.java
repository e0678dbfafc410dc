/*
 * Generic message bean that mirrors many raw fields, holds a custom payload of type T, and
 * implements IMessage from those fields. Unlike the typed beans, it takes its type code from the
 * type field, and getText, getFileUrl and getPushContent always return null. Its nested UserBean
 * is the sender type that every bean in these packages uses.
 */
package com.bririra.ylmm.message.commons.models;

import java.io.Serializable;
import java.util.Date;

public class ItemMessage<T> implements IMessage<T> {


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
    public int getType() {
        return type;
    }

    @Override
    public String getText() {
        return null;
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
    public IUser getUser() {
        // Reads send_user, not user or driver, so the sender is whichever user is stored in that
        // field.
        return send_user;
    }

    @Override
    public Date getCreatedAt() {
        // create_time is in seconds, and multiplying by 1000 gives milliseconds, so 2 becomes
        // 2000.
        return new Date(create_time*1000);
    }

    @Override
    public String getFileUrl() {
        return null;
    }

    @Override
    public String getPushContent() {
        return null;
    }

    public String id;
    public int is_read,is_receive,p_show,tid;
    public int initiator_id;
    public int is_qun,driver_id,user_id;
    public String order_id;
    public String content;
    public long create_time;
    public String style;
    public int type,is_send,user_call_status;
    public int direction;
    public UserBean user,send_user,driver;
    public String user_uuid,driver_uuid;
    public T customData;
    public MessageStatus messageStatus;

    /**
     * Played flag for this item, read through isPlayed and written through setPlayed.
     */
    public boolean isPlayed;

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }

    public static class UserBean implements IUser,Serializable{
        public String id;
        public String name;
        /**
         * Typed Object, so any avatar value passes through getAvatar unchanged.
         */
        public Object headimg;

        @Override
        public String getId() {
            // String concatenation turns a null id into the text "null" instead of returning null.
            return ""+id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Object getAvatar() {
            return headimg;
        }

    }
}
