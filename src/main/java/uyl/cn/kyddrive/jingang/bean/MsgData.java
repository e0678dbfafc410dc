/*
 * One message row with a numeric type, a read flag, a title, a creation date as a String and a
 * short brief. There is no setter, so is_read cannot change on an instance.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 消息
 */
public class MsgData implements Serializable {

    private int type;
    /**
     * is_read :0 未读 1 已读
     */
    private int is_read;
    private String title;
    private String create_date;
    private String brief;

    public int getType() {
        return type;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getBrief() {
        return brief;
    }
}
