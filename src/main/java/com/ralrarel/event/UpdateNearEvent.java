/*
 * Carries a single int code to subscribers that refresh nearby orders.
 */
package com.ralrarel.event;

/**
 * 通知首页刷新附近订单，code 为 4 时刷新。
 */
public class UpdateNearEvent {

    private int code;

    public UpdateNearEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
