/*
 * Serializable channel row shared by list screens. All values are read-only except section, which
 * the SectionItemDecoration.Section contract reads through getSection to place group headers.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;

import uyl.cn.kyddrive.view.SectionItemDecoration;

/**
 * 频道列表中的一个频道
 */
public class ChannelItemBean implements Serializable, SectionItemDecoration.Section {

    private int id;
    /**
     * A String here, unlike the int p_number in ChannelDetailBean, so compare or convert it
     * explicitly when mixing the two beans.
     */
    private String p_number;
    private String image;
    private String name;
    private String last_time;
    private int c_number;
    private int z_number;
    private int zt;
    private int top;
    /**
     * 分组标题（公有频道/私有频道），由列表页设置
     */
    private String section;

    public int getId() {
        return id;
    }

    public String getP_number() {
        return p_number;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getLast_time() {
        return last_time;
    }

    public int getC_number() {
        return c_number;
    }

    public int getZ_number() {
        return z_number;
    }

    public int getZt() {
        return zt;
    }

    public int getTop() {
        return top;
    }

    @Override
    public String getSection() {
        return section;
    }

    /**
     * Overwrites any earlier label; the bean keeps no other grouping state, so a regrouped list
     * must set every item again.
     */
    public void setSection(String section) {
        this.section = section;
    }
}
