/*
 * Read-only, serializable search-result row for one channel. Unlike ChannelItemBean it has no
 * section, so SectionItemDecoration cannot group it.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;

/**
 * 频道搜索结果
 */
public class ChannelSearchListBean implements Serializable {

    private int id;
    private String image;
    private String name;
    private String number;
    private String content;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }
}
