package com.bririra.ylmm.message.utils;

import android.view.View;

/**
 * 聊天底部面板：展开的面板（语音、更多）和输入区的按钮。
 */
public class ChatUiHelper {
    private final View bottomLayout;
    private final View[] controls;

    /**
     * @param bottomLayout the panel that opens below the input bar
     * @param controls     the input bar's buttons, which setControl enables or disables
     */
    public ChatUiHelper(View bottomLayout, View... controls) {
        this.bottomLayout = bottomLayout;
        this.controls = controls;
    }

    public boolean isShowHideBottom() {
        return bottomLayout.getVisibility() == View.VISIBLE;
    }

    public void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }

    public void setControl(boolean enabled) {
        for (View control : controls) {
            control.setEnabled(enabled);
        }
    }
}
