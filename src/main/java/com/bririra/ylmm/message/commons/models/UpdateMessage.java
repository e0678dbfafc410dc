/*
 * Carries an order id and a message, both public and set in the constructor.
 */
package com.bririra.ylmm.message.commons.models;

/**
 * 更新消息状态
 */
public class UpdateMessage {
    public String orderId;
    public IMessage iMessage;
    public UpdateMessage(String orderId, IMessage iMessage){
        this.orderId=orderId;
        this.iMessage=iMessage;
    }
}
