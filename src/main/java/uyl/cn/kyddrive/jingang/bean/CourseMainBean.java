/*
 * Holds the course centre response: banner is a list of image strings and data holds the course
 * entries. Either list is null when absent, since no defaults are set.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程中心：轮播图和课程列表
 */
public class CourseMainBean implements Serializable {

    private List<String> banner;
    private List<DataBean> data;

    public List<String> getBanner() {
        return banner;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One course entry with read-only values; create_time is kept as a String rather than a
     * number.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String image;
        private String name;
        private String create_time;
        private int num;
        /**
         * is_read :0 未学习
         */
        private int is_read;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getNum() {
            return num;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
