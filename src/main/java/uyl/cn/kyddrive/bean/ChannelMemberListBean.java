/*
 * Splits a channel's members into the owner in lord and everyone else in member; both reuse
 * ChannelMemberBean.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 频道成员：群主和成员
 */
public class ChannelMemberListBean implements Serializable {

    private ChannelMemberBean lord;
    private List<ChannelMemberBean> member;

    public ChannelMemberBean getLord() {
        return lord;
    }

    public List<ChannelMemberBean> getMember() {
        return member;
    }
}
