/*
 * Mutable holder for one voice call, filled in through setters and kept by VoiceCallHelp as its
 * current call. Being Serializable, it can be put into an Intent or a Bundle. The state and
 * duration text change during the call, while the order, room and contact fields describe who is
 * being called.
 */
package com.bririra.webrtc.bean;

import java.io.Serializable;

/**
 * 一次语音通话的参数：订单、房间（订单号）、对方的名字电话头像、是否发起人，以及通话状态和时长。
 */
public class CallParameterBean implements Serializable {

    private String orderId;
    /**
     * VoiceCallHelp addresses every message by roomId alone, so a null or empty roomId makes
     * sendCallPhone store the call but post nothing.
     */
    private String roomId;
    private boolean isInitiator;
    private String driverHeadimg;
    private String driverName;
    private String phone;
    /**
     * A new object starts in WAIT even for an incoming call, until setCallStat changes it.
     */
    private CallStat callStat = CallStat.WAIT;
    /** 通话时长，如 "01:05" */
    private String callTimeStr = "";

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isInitiator() {
        return isInitiator;
    }

    public void setInitiator(boolean initiator) {
        isInitiator = initiator;
    }

    public String getDriverHeadimg() {
        return driverHeadimg;
    }

    public void setDriverHeadimg(String driverHeadimg) {
        this.driverHeadimg = driverHeadimg;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public CallStat getCallStat() {
        return callStat;
    }

    public void setCallStat(CallStat callStat) {
        this.callStat = callStat;
    }

    public String getCallTimeStr() {
        return callTimeStr;
    }

    public void setCallTimeStr(String callTimeStr) {
        this.callTimeStr = callTimeStr;
    }

    @Override
    public String toString() {
        // Leaves out driverHeadimg and callTimeStr.
        return "CallParameterBean{orderId='" + orderId + "', roomId='" + roomId + "', isInitiator=" + isInitiator
                + ", driverName='" + driverName + "', phone='" + phone + "', callStat=" + callStat + '}';
    }
}
