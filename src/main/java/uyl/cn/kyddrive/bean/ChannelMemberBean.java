/*
 * Serializable member row reused for channel members and invitable drivers. It implements
 * SectionItemDecoration.Section so rows can be grouped under their section label.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;

import uyl.cn.kyddrive.view.SectionItemDecoration;

/**
 * 频道成员 / 可邀请的司机
 */
public class ChannelMemberBean implements Serializable, SectionItemDecoration.Section {

    private int id;
    private int uid;
    private String driver_name;
    private String image;
    private String car_number;
    /**
     * 1 在线
     */
    private int zt;
    private String section;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getImage() {
        return image;
    }

    public String getCar_number() {
        return car_number;
    }

    public int getZt() {
        return zt;
    }

    @Override
    public String getSection() {
        return section;
    }

    /**
     * The only setter; section stays null until the list code sets it, and no other field can
     * change after loading.
     */
    public void setSection(String section) {
        this.section = section;
    }
}
