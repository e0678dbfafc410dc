/*
 * Carries one order push, the order number and a numeric event type, readable through public
 * fields or getters.
 */
package com.ralrarel.event;

/**
 * 订单推送事件：哪个订单(orderSn)发生了什么(type，如 36 新消息、26 改目的地)。
 */
public class OrderEvent {

    public String orderSn;

    public int type;

    public OrderEvent(String orderSn, int type) {
        this.orderSn = orderSn;
        this.type = type;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getType() {
        return type;
    }
}
