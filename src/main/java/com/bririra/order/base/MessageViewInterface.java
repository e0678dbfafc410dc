/*
 * The contract for an order chat view: insert a message, accept a voice-call callback, and
 * initialise with an order id.
 */
package com.bririra.order.base;

import com.bririra.ylmm.message.commons.models.InsertMessage;

public interface MessageViewInterface {
    //订单聊天插入一条消息
    void insertNewMessage(InsertMessage message);

    void setVoiceCallback(BaseMessageView.VoiceCallback voiceCallback);

    void init(String orderId);
}
