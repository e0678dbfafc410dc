package com.bririra.webrtc.bean;

/**
 * 语音通话的状态
 */
public enum CallStat {
    /** 呼叫中，等待对方接听 */
    WAIT,
    /** 被呼叫，等待接听 */
    INVITED,
    /** 通话中 */
    CONNECTED,
    /** 我方挂断 */
    HANGUP,
    /** 我方拒接 */
    REJECTCALL,
    /** 我方取消 */
    CANCEL,
    /** 对方挂断 */
    OTHER_HANGUP,
    /** 对方取消 */
    OTHER_CANCEL,
    /** 对方拒接 */
    OTHER_REJECTCALL,
    /** 对方无应答 */
    OTHER_NO_ANSWER,
    /** 我方未接听 */
    NO_ANSWER,
    /** 对方未联网 */
    RECEIVER_UNCONNECT_ERROR,
    /** 对方已退出应用 */
    RECEIVER_UNCONNECT_FINISH
}
