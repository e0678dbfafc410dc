/*
 * Carries an order id, the old message id and a message object, all public and set in the
 * constructor.
 */
package com.bririra.ylmm.message.commons.models;

/**
 * 替换messageId
 */
public class ReplaceMessageIdEvent {
    public String oldId;
    public String orderId;
    public IMessage iMessage;
    public ReplaceMessageIdEvent(String orderId,String oldId,IMessage iMessage){
        this.orderId=orderId;
        this.oldId=oldId;
        this.iMessage=iMessage;
    }
}
