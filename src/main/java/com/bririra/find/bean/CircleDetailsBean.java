/*
 * Holds the details of one circle post as public fields with no logic. It covers the author
 * records, the cover and image list, counters and the share links, and embeds its comments as
 * CommentListBean entries.
 */
package com.bririra.find.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircleDetailsBean {

    public int id;
    public int user;
    public int uid;
    public String name;
    public String content;
    public String video;
    public int type;
    public String area_name;

    public ImageBean cover_image;

    public int aid;
    public int look;
    public int circle_type;
    public String circle_type_name;
    /**
     * Gson maps the JSON key "class", a Java keyword, onto classX.
     */
    @SerializedName("class")
    public int classX;
    /**
     * Unlike ChildCommentBean's String createtime, this timestamp is a long.
     */
    public long caretetime;
    public int category_id;
    public int comment_count;
    public int u_is_like;
    public int like_num;
    public UserDetailsBean user_details;
    public UserInfoBean user_info;
    public ShareBean share_url;

    /**
     * images holds every media item, while cover_image holds a single one.
     */
    public List<ImageBean> images;
    /**
     * Each CommentListBean may carry its own nested comment_list, so comments form a tree.
     */
    public List<CommentListBean> comment_list;

    public static class ImageBean {

        public String url;
        public int with;
        public int height;
        public int file_type;
        public String thumbnail_url;
    }

    public static class UserDetailsBean {

        public int id;
        public String micro_id;
        public String qq_id;
        public String wechat_id;
        /**
         * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String,
         * a Double or a map.
         */
        public Object other_id;
        public String lat;
        public String lng;
        public String name;
        public String headimg;
        public int sex;
        public int type;
        public int status;
        public String money;
        public String losemoney;
        public String ali_number;
        public String uuid;
        public int active_time;
        public int guide;
        public int cid;
        public int area_id;
        public int create_time;
        public int pid;
        public String login_side;
        public int blacklist;
        public String jitter_id;
        public int is_ring;
        public int is_shake;
        public String phone;
        public int aid;
        public int circle_aid;
        public String area_name;
        public String home;
    }

    /**
     * This user record uses headUrl, while the comment beans use headimg.
     */
    public static class UserInfoBean {

        public int id;
        public String name;
        public String headUrl;
        public int type;
    }

    public static class ShareBean {
        public int status;
        public String tinyurl;//生成的短连接
        public String longurl;
    }
}
