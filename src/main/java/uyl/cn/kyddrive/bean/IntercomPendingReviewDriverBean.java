/*
 * Serializable row for a driver's request to join one of the user's channels. It implements
 * SectionItemDecoration.Section, and type is the only field a caller can change after loading.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;

import uyl.cn.kyddrive.view.SectionItemDecoration;

/**
 * 申请加入我的频道的司机
 */
public class IntercomPendingReviewDriverBean implements Serializable, SectionItemDecoration.Section {

    /**
     * 申请人（司机）id
     */
    private int id;
    private int channel_id;
    private String headimg;
    private String driver_name;
    private String car_number;
    /**
     * 申请的频道名称
     */
    private String name;
    private String reason;
    /**
     * 0 待审核，1 已通过，2 已拒绝，3 已过期
     */
    private int type;
    private String section;

    public int getId() {
        return id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public int getType() {
        return type;
    }

    /**
     * Lets the status change in place, for example to 1 after an approval, so the row can be
     * redrawn without reloading the list.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * No setter exists for section, so it stays null unless it is supplied when the object is
     * deserialized.
     */
    @Override
    public String getSection() {
        return section;
    }
}
