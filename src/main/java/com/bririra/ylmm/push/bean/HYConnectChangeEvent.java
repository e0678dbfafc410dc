/*
 * Immutable event holding one connection-status text, fixed at construction.
 */
package com.bririra.ylmm.push.bean;

/**
 * 环信连接状态变化事件，BaseActivity 收到后以 Snackbar 提示 message。
 */
public class HYConnectChangeEvent {

    private final String message;

    public HYConnectChangeEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
