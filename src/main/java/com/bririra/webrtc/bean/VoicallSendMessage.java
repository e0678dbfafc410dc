/*
 * Immutable event carrying one status code, set in the constructor and read through getStatus.
 */
package com.bririra.webrtc.bean;

/**
 * 一条语音通话消息已发到订单聊天（status 为通话消息的状态）
 */
public class VoicallSendMessage {
    private final int status;

    public VoicallSendMessage(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
