/*
 * Holds one comment as public fields, with its replies nested recursively through comment_list.
 */
package com.bririra.find.bean;

import java.util.List;

public class CommentListBean {

    public int id;
    public int user;
    public String content;
    public long createtime;
    public int uid;
    public int buid;
    public int comment_id;
    public int scene;
    public String scene_name;
    public int bcomment_id;
    public UserInfoBean user_info;
    /**
     * Both the commenter and the replied-to user share the single UserInfoBean type.
     */
    public UserInfoBean b_user_info;
    public int county_circle_id;
    public int comment_count;
    public List<CommentListBean> comment_list;

    public static class UserInfoBean {

        /**
         * The id here is a String, while the other user records in this package use int.
         */
        public String id;
        public String name;
        public String headimg;
        public int user;
    }
}
