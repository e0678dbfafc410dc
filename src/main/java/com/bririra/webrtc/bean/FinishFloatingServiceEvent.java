package com.bririra.webrtc.bean;

/**
 * Description
 * 结束悬浮窗服务
 */

public class FinishFloatingServiceEvent {
}
