/*
 * Read-only view of one coupon, except for show and check. These are the only fields with setters,
 * which the UI flips to expand or select a coupon; as plain booleans they start false on every new
 * instance.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 我的优惠券；show（展开二维码）、check（管理页选中）只在本地使用
 */
public class CouponData implements Serializable {

    private int id;
    private int discount_id;
    /**
     * status :1 未使用 2 已使用 3 已过期
     */
    private int status;
    /**
     * The amount is kept as a String, as are start_time and end_time, so callers parse or display
     * them as given.
     */
    private String minus_money;
    private String ad_name;
    private String types;
    private String start_time;
    private String end_time;
    private String qrcode;
    private boolean show;
    private boolean check;

    public int getId() {
        return id;
    }

    public int getDiscount_id() {
        return discount_id;
    }

    public int getStatus() {
        return status;
    }

    public String getMinus_money() {
        return minus_money;
    }

    public String getAd_name() {
        return ad_name;
    }

    public String getTypes() {
        return types;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getQrcode() {
        return qrcode;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
