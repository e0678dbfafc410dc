/*
 * Read-only model of a talk group and its members. Apart from ListBean.setSpeak, nothing in this
 * file writes a field after construction.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 区域对讲群：群信息和群里在线的司机
 */
public class TalkData implements Serializable {

    private int id;
    /**
     * 环信群组 id
     */
    private String talk_id;
    private String name;
    private int total_in_user;
    /**
     * 当前说话结束的时间（秒）
     */
    private long end_time;
    /**
     * Nothing here initializes the list, so it stays null when the source data has no member list.
     */
    private List<ListBean> list;

    public int getId() {
        return id;
    }

    public String getTalk_id() {
        return talk_id;
    }

    public String getName() {
        return name;
    }

    public int getTotal_in_user() {
        return total_in_user;
    }

    public long getEnd_time() {
        return end_time;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 群里的司机（地图上的标记）
     */
    public static class ListBean implements Serializable {
        private int id;
        private String uuid;
        private String headimg;
        private String car_number;
        /**
         * Coordinates are kept as strings, so callers must parse them before using them as
         * numbers.
         */
        private String lat;
        private String lng;
        private boolean speak;

        public int getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getCar_number() {
            return car_number;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public boolean isSpeak() {
            return speak;
        }

        /**
         * The only mutator in the file; it lets a caller flip one member's speaking state in place
         * while the rest of the group data stays as received.
         */
        public void setSpeak(boolean speak) {
            this.speak = speak;
        }
    }
}
