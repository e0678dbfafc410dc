/*
 * Common contract for every chat message: id, sent flag, status, type code, texts, file URL,
 * sender and creation time.
 */
package com.bririra.ylmm.message.commons.models;

import java.util.Date;

public interface IMessage<T> {

    String getId();

    boolean isSend();

    MessageStatus getMessageStatus();

    int getType();

    String getText();

    String getOrder_id();

    String getContent();

    String getPushContent();

    String getFileUrl();

    IUser getUser();

    Date getCreatedAt();



}
