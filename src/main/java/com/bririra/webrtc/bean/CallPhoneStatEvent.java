/*
 * Immutable event pairing a call state with whether the change came from the floating window; only
 * the state has a getter.
 */
package com.bririra.webrtc.bean;

/**
 * 语音通话状态变化（粘性事件，悬浮窗服务也收到）
 */
public class CallPhoneStatEvent {
    private final CallStat callStat;
    private final boolean fromFloating;

    public CallPhoneStatEvent(CallStat callStat, boolean fromFloating) {
        this.callStat = callStat;
        this.fromFloating = fromFloating;
    }

    public CallStat getCallStat() {
        return callStat;
    }
}
