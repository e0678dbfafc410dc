/*
 * Detail of one activity: title, creation time, looks, a url, and the attached coupon's amount,
 * type, validity window and claim state. No setters exist, so a claimed state cannot be changed on
 * the instance.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 活动详情；时间为秒
 */
public class HuodongDetailData implements Serializable {

    private String title;
    private long create_time;
    private int looks;
    private String url;
    /**
     * isyuan :1 满减（元） 其他 折扣
     */
    private int isyuan;
    /**
     * minus_money and discount are both Strings; which one to show depends on isyuan.
     */
    private String minus_money;
    private String types;
    private String discount;
    private String ad_name;
    /**
     * start_time and end_time bound the coupon's validity in seconds, like create_time.
     */
    private long start_time;
    private long end_time;
    /**
     * receive :0 未领取 1 已领取
     */
    private int receive;

    public String getTitle() {
        return title;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getLooks() {
        return looks;
    }

    public String getUrl() {
        return url;
    }

    public int getIsyuan() {
        return isyuan;
    }

    public String getMinus_money() {
        return minus_money;
    }

    public String getTypes() {
        return types;
    }

    public String getDiscount() {
        return discount;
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

    public int getReceive() {
        return receive;
    }
}
