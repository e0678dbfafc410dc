package com.bririra.webrtc.bean;

/**
 * 语音通话的状态
 */
public enum CallStat {
    /** 等待对方接听（呼出） */
    WAIT,
    /** 收到邀请（呼入） */
    INVITED,
    /** 已接通 */
    CONNECTED,
    /** 自己挂断 */
    HANGUP,
    /** 自己拒接 */
    REJECTCALL,
    /** 自己取消 */
    CANCEL,
    ERROR,
    /** 对方无应答 */
    OTHER_NO_ANSWER,
    OTHER_HANGUP,
    OTHER_CANCEL,
    OTHER_REJECTCALL,
    /** 未接听 */
    NO_ANSWER,
    /** 接听方超时未接通 */
    RECEIVER_UNCONNECT_FINISH,
    /** 接听方连接出错 */
    RECEIVER_UNCONNECT_ERROR
}
