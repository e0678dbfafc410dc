/*
 * Event carrying an order id and a finish flag; finish stays false unless the two-argument
 * constructor supplies a value.
 */
package com.ralrarel.event;

public class OrderUpdateEvent {

    public String orderId;

    public Boolean finish = false;

    public OrderUpdateEvent(String orderId) {
        this.orderId = orderId;
    }

    public OrderUpdateEvent(String orderId,Boolean finish) {
        this.orderId = orderId;
        this.finish = finish;
    }
}
