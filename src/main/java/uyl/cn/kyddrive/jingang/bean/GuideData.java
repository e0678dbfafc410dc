/*
 * A help category holding its name, an expanded flag and its articles. show has only a getter, so
 * it stays false unless filled from outside.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帮助分类及其文章；show（展开）只在本地使用
 */
public class GuideData implements Serializable {

    private String type_name;
    private boolean show;
    private List<ListBean> list;

    public String getType_name() {
        return type_name;
    }

    public boolean isShow() {
        return show;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An article entry, identified by id.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
