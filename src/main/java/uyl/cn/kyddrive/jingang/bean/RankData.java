/*
 * Today's ranking response: self_info holds the user's own figures and rank_list the leaderboard
 * rows. Both nested types repeat today_time, today_common_total and num, so the user's block and a
 * row can show the same columns. RankListBean marks the user's own row with is_user.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 今日排名：自己的排名数据和排行榜
 */
public class RankData implements Serializable {

    private SelfInfoBean self_info;
    private List<RankListBean> rank_list;

    public SelfInfoBean getSelf_info() {
        return self_info;
    }

    public List<RankListBean> getRank_list() {
        return rank_list;
    }

    public static class SelfInfoBean implements Serializable {
        private String id;
        /**
         * rank, today_common_total, num and month_num are ints. today_time, today_total_distance
         * and today_money stay Strings and are shown as given.
         */
        private int rank;
        private int today_common_total;
        private String today_time;
        private String today_total_distance;
        private int num;
        private String today_money;
        private int month_num;

        public String getId() {
            return id;
        }

        public int getRank() {
            return rank;
        }

        public int getToday_common_total() {
            return today_common_total;
        }

        public String getToday_time() {
            return today_time;
        }

        public String getToday_total_distance() {
            return today_total_distance;
        }

        public int getNum() {
            return num;
        }

        public String getToday_money() {
            return today_money;
        }

        public int getMonth_num() {
            return month_num;
        }
    }

    public static class RankListBean implements Serializable {
        /**
         * is_user :1 是自己
         */
        private int is_user;
        /**
         * id is a String in both nested types, so matching a row to self_info means comparing with
         * equals, not ==.
         */
        private String id;
        private String headimg;
        private String name;
        private String today_time;
        private int today_common_total;
        private int num;

        public int getIs_user() {
            return is_user;
        }

        public String getId() {
            return id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getName() {
            return name;
        }

        public String getToday_time() {
            return today_time;
        }

        public int getToday_common_total() {
            return today_common_total;
        }

        public int getNum() {
            return num;
        }
    }
}
