/*
 * Scenic spot list wrapped in data. Each entry has a name, creation time, images, view, comment
 * and like counts, and a liked flag.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 景点列表
 */
public class JingDianBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private long create_time;
        private int look;
        /**
         * images is a single String rather than a list.
         */
        private String images;
        private int comment;
        /**
         * like_num counts likes while ulike flags one, so a like shown in the UI involves both.
         * This bean has no setters to change either value.
         */
        private int like_num;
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

        public int getComment() {
            return comment;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getUlike() {
            return ulike;
        }
    }
}
