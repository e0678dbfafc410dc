/*
 * Carries an order id and a message id, both public and set once in the constructor.
 */
package com.bririra.ylmm.message.commons.models;

public class AudioPlayedEvent {
    public String orderId;
    public String messageId;
    public AudioPlayedEvent(String orderId, String messageId){
        this.orderId=orderId;
        this.messageId=messageId;
    }
}
