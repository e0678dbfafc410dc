/*
 * One activity row: display image, name, title, introduction and creation time, plus the attached
 * coupon's name, amount, discount, type and validity window. All values are read-only, and the
 * three times are longs.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 活动列表项；时间为秒
 */
public class HuodongData implements Serializable {

    private String image;
    private String name;
    private long create_time;
    private String title;
    private String introduction;
    private String ad_name;
    private long start_time;
    private long end_time;
    /**
     * isyuan and receive are raw ints; this class attaches no meaning to their values.
     */
    private int isyuan;
    private String minus_money;
    private String types;
    private String discount;
    private int receive;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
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

    public int getReceive() {
        return receive;
    }
}
