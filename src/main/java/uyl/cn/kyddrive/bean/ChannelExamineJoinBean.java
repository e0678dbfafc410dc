/*
 * Serializable row for the channels the user has applied to join. It implements
 * SectionItemDecoration.Section, so a list decoration can group rows by the section string that
 * getSection returns.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;

import uyl.cn.kyddrive.view.SectionItemDecoration;

/**
 * 我申请加入的频道（待审核频道列表）
 */
public class ChannelExamineJoinBean implements Serializable, SectionItemDecoration.Section {

    private long create_time;
    private String image;
    private String name;
    private int p_number;
    private String reason;
    /**
     * 0 待审核，1 已通过，2 已拒绝，3 已过期
     */
    private int type;
    /**
     * The only mutable field; it stays null until setSection is called, so grouping must assign it
     * before the list is drawn.
     */
    private String section;

    public long getCreate_time() {
        return create_time;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getP_number() {
        return p_number;
    }

    public String getReason() {
        return reason;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
