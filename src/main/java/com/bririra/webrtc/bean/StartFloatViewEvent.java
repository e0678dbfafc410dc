/*
 * Immutable event with one flag: true shows the floating window, false removes it.
 */
package com.bririra.webrtc.bean;

/**
 * 显示或移除通话悬浮窗
 */
public class StartFloatViewEvent {
    private final boolean show;

    public StartFloatViewEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
