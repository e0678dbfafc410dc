/*
 * Read-only model of one feed item: name, creation time, view count, images held in one string,
 * comment, like count and the current user's like state.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 头条
 */
public class TouTBean implements Serializable {

    private String name;
    private long create_time;
    private int look;
    private String images;
    private String comment;
    /**
     * The like count is a string while the view count is an int, so parse it before any comparison
     * or arithmetic.
     */
    private String like_num;
    /**
     * ulike :1 已点赞
     */
    private int ulike;

    public String getName() {
        return name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getLook() {
        return look;
    }

    public String getImages() {
        return images;
    }

    public String getComment() {
        return comment;
    }

    public String getLike_num() {
        return like_num;
    }

    public int getUlike() {
        return ulike;
    }
}
