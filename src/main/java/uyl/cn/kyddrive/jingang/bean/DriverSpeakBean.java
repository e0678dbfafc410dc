/*
 * Two read-only values with no setters, so a fresh instance reports 0 for both until filled from
 * outside.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 说话权：type 为 1 时可以说话（抢麦成功 / 说话已结束），end_time 为当前说话结束的时间（秒）
 */
public class DriverSpeakBean implements Serializable {

    private int type;
    private long end_time;

    public int getType() {
        return type;
    }

    public long getEnd_time() {
        return end_time;
    }
}
