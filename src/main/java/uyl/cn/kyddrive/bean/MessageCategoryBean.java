/*
 * Serializable message record. Every field is a String except create_time. Only is_read can be
 * changed through a setter, and circle_id is a public field that is read directly.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;

/**
 * 一条消息。create_time 为秒，create_time1 为显示用的时间；
 * 平台通知的 type 决定打开的页面，circle_id 是县圈、头条的 id
 */
public class MessageCategoryBean implements Serializable {

    private String id;
    private String type;
    private String child_type;
    private String title;
    private String brief;
    private String link_url;
    private String extend_id;
    private String order_id;
    private long create_time;
    private String create_time1;
    /**
     * A String flag, not a boolean, so checks must use string equality rather than truth tests.
     */
    private String is_read;
    public String circle_id;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getChild_type() {
        return child_type;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getExtend_id() {
        return extend_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getCreate_time1() {
        return create_time1;
    }

    public String getIs_read() {
        return is_read;
    }

    /**
     * Flips the local read flag; the value must match the server's string form, for example "1"
     * for read, or later string comparisons will miss it.
     */
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
}
