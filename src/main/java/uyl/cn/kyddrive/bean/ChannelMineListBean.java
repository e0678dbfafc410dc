/*
 * Pairs the user's channels with a RedDotBean; red may be null if the response omits it, so check
 * before reading its type.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的频道
 */
public class ChannelMineListBean implements Serializable {

    private RedDotBean red;
    private List<ChannelItemBean> data;

    /**
     * 待审核司机提示
     */
    public RedDotBean getRed() {
        return red;
    }

    public List<ChannelItemBean> getData() {
        return data;
    }
}
