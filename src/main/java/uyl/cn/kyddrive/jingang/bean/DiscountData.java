/*
 * One redemption record: who used it, the coupon's amount and type, and four timestamps.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 核销记录；时间为秒
 */
public class DiscountData implements Serializable {

    private String headimg;
    private String name;
    /**
     * used_time, receive_time, start_time and end_time are in seconds, so multiply by 1000 before
     * passing them to millisecond APIs. For example, 1,600,000,000 s becomes 1,600,000,000,000 ms.
     */
    private long used_time;
    private long receive_time;
    private String minus_money;
    private String types;
    private String ad_name;
    private long start_time;
    private long end_time;

    public String getHeadimg() {
        return headimg;
    }

    public String getName() {
        return name;
    }

    public long getUsed_time() {
        return used_time;
    }

    public long getReceive_time() {
        return receive_time;
    }

    public String getMinus_money() {
        return minus_money;
    }

    public String getTypes() {
        return types;
    }

    public String getAd_name() {
        return ad_name;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
