/*
 * Mutable event holding an order id and an int channel, both set by the constructor.
 */
package com.bririra.commondata.bean.event;

/**
 * 请求打开某个订单的聊天页
 */
public class OpenOrderBean {

    public String orderId;
    public int channel;

    public OpenOrderBean(String orderId, int channel) {
        this.orderId = orderId;
        this.channel = channel;
    }
}
