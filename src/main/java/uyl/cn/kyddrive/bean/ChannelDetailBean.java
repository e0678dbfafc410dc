/*
 * Read-only, serializable snapshot of one channel's profile page. Every field is private with only
 * a getter, so the object is not changed once it is built. The nested ImagesBean supplies the
 * member avatars held in images.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 频道资料
 */
public class ChannelDetailBean implements Serializable {

    private int id;
    private int uid;
    private String image;
    private String name;
    /**
     * Held as int here, while ChannelItemBean keeps p_number as a String, so values are not
     * interchangeable between the two beans without conversion.
     */
    private int p_number;
    private String address;
    private String content;
    private long create_time;
    /**
     * May be null when the payload has no images, so check it before iterating; each element
     * carries only an avatar.
     */
    private List<ImagesBean> images;
    /**
     * 0 未加入，1 已加入并置顶，2 已加入，3 审核中
     */
    private int top;
    private int c_number;
    private int z_number;
    /**
     * 代听：1 开启
     */
    private int zt;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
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

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    /**
     * Returns the raw join-state code as documented on the field; no mapping to named states is
     * done here.
     */
    public int getTop() {
        return top;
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

    /**
     * 频道成员头像
     */
    public static class ImagesBean implements Serializable {
        private String headimg;

        public String getHeadimg() {
            return headimg;
        }
    }
}
