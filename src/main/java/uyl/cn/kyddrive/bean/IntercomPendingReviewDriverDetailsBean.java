/*
 * Read-only, serializable details of one join applicant, pairing the driver's profile fields with
 * the application text and the target channel name. With no setters, it is not changed once built.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;

/**
 * 待审核司机详情
 */
public class IntercomPendingReviewDriverDetailsBean implements Serializable {

    private String image;
    private String driver_name;
    private String car_number;
    private String address;
    /**
     * 申请理由
     */
    private String content;
    /**
     * 申请的频道名称
     */
    private String name;

    public String getImage() {
        return image;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
