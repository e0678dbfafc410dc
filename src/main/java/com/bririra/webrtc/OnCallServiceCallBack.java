/*
 * Listener for call events: an invitation with its order id, connection, channel close, rejection,
 * ICE disconnect, errors and wait messages.
 */
package com.bririra.webrtc;

public interface OnCallServiceCallBack {

    //接受邀请
    void onInvited(String orderId);

    void onConnected();

    //通道关闭
    void onChannelClose();

    //拒绝接听
    void rejectCall();

    //stream协商终止
    void onIceDisconnected();

    //异常
    void onError(String err);

    void onWait(String msg);

}
