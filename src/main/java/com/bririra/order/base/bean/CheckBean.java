/*
 * Holds one integer voice status, read and written through its getter and setter.
 */
package com.bririra.order.base.bean;

public class CheckBean {
    private int voice_status;

    public int getVoice_status() {
        return voice_status;
    }

    public void setVoice_status(int voice_status) {
        this.voice_status = voice_status;
    }
}
