/*
 * Immutable tick event that carries the elapsed call time twice: as text, where 65 seconds reads
 * "01:05", and as a count of seconds.
 */
package com.bririra.webrtc.bean;

/**
 * 通话计时，每秒一次
 */
public class CallPhoneTimeEvent {
    private final String callTimeStr;
    private final int callTimeNum;

    /**
     * @param callTimeStr mm:ss
     * @param callTimeNum seconds
     */
    public CallPhoneTimeEvent(String callTimeStr, int callTimeNum) {
        this.callTimeStr = callTimeStr;
        this.callTimeNum = callTimeNum;
    }

    public String getCallTimeStr() {
        return callTimeStr;
    }

    public int getCallTimeNum() {
        return callTimeNum;
    }
}
