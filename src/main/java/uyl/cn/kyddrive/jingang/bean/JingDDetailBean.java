package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 景点、头条详情及其评论
 */
public class JingDDetailBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String headimg;
        private long createtime;
        private String content;

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getContent() {
            return content;
        }
    }
}
