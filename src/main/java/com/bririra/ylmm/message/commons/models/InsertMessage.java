/*
 * Carries a message together with its order id, both public and set in the constructor.
 */
package com.bririra.ylmm.message.commons.models;

public class InsertMessage {
    public String orderId;
    public IMessage iMessage;
    public InsertMessage(String orderId, IMessage iMessage){
        this.orderId=orderId;
        this.iMessage=iMessage;
    }
}
