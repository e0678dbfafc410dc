/*
 * Immutable once built: all three values come from the constructor and only getters read them, so
 * a changed schedule needs a new object stored under the same id.
 */
package com.bririra.order.bean;

/**
 * 定时播放的提示音：id 里带提示音的名字（into_car、order_reply）和订单号，time 是播放的时间（毫秒）。
 * 以 id 为键存进缓存（audio + uuid），重新登录后未到时间的再定时。
 */
public class PlayAudioBean {

    private String id;
    private long time;
    private String extra;

    public PlayAudioBean(String id, long time, String extra) {
        this.id = id;
        this.time = time;
        this.extra = extra;
    }

    public String getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public String getExtra() {
        return extra;
    }
}
