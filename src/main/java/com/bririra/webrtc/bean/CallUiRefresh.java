package com.bririra.webrtc.bean;

/**
 * 对方的通话消息到达后刷新通话界面：2 对方已接听，3 对方已取消，4 对方已拒接，5 未接听，
 * 6 对方已挂断，7 通话时长已用尽，9 关闭通话界面。
 */
public class CallUiRefresh {
    public int voiceCallStatus;

    public CallUiRefresh(int voiceCallStatus) {
        this.voiceCallStatus = voiceCallStatus;
    }
}
