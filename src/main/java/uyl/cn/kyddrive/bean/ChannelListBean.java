/*
 * Serializable wrapper around the channel-list response.
 */
package uyl.cn.kyddrive.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 频道列表：公有频道和私有频道
 */
public class ChannelListBean implements Serializable {

    /**
     * Both JSON keys are Java keywords, so SerializedName maps public to the single item publicX
     * and private to the list privateX.
     */
    @SerializedName("public")
    private ChannelItemBean publicX;
    @SerializedName("private")
    private List<ChannelItemBean> privateX;

    public ChannelItemBean getPublicX() {
        return publicX;
    }

    public List<ChannelItemBean> getPrivateX() {
        return privateX;
    }
}
