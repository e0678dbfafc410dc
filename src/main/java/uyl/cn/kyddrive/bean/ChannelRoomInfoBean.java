/*
 * Serializable model of an intercom room: its title, two head counts and a list of drivers with
 * positions.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 对讲室：频道名称、人数和在线司机的位置
 */
public class ChannelRoomInfoBean implements Serializable {

    private String channel_title;
    private int count;
    private int zxcount;
    private List<DriverBean> driver;

    public String getChannel_title() {
        return channel_title;
    }

    public int getCount() {
        return count;
    }

    public int getZxcount() {
        return zxcount;
    }

    public List<DriverBean> getDriver() {
        return driver;
    }

    public static class DriverBean implements Serializable {
        private int id;
        /**
         * lat and lng are Strings, so map code must parse them into numbers and handle a null or
         * malformed value first.
         */
        private String lat;
        private String lng;

        public int getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
