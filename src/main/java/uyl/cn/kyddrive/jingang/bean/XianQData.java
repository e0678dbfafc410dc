/*
 * The outer class has no fields of its own and only nests CommentBean, a read-only comment with
 * author name, reply target, text and bid.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 县圈动态
 */
public class XianQData implements Serializable {

    /**
     * 评论；bid 为 0 时是直接评论，否则是回复 pname
     */
    public static class CommentBean implements Serializable {
        private String name;
        private String pname;
        private String content;
        /**
         * Because bid is an int, a value that is never set reads as 0, the same as a direct
         * comment.
         */
        private int bid;

        public String getName() {
            return name;
        }

        public String getPname() {
            return pname;
        }

        public String getContent() {
            return content;
        }

        public int getBid() {
            return bid;
        }
    }
}
