/*
 * Holds a comment record as public fields with no logic, plus two nested user records for
 * user_info and b_user_info.
 */
package com.bririra.find.bean;

public class ChildCommentBean {

    public int id;
    public int user;
    public String content;
    public String createtime;
    public int uid;
    public int buid;
    public int comment_id;
    public int scene;
    public String scene_name;
    public int bcomment_id;
    public UserInfoBean user_info;
    /**
     * BUserInfoBean has the same fields as UserInfoBean but is a separate type, so values cannot
     * be assigned across them.
     */
    public BUserInfoBean b_user_info;
    public int county_circle_id;

    public static class UserInfoBean {

        public int id;
        public String headimg;
        public String name;
        public int user;
    }

    public static class BUserInfoBean {

        public int id;
        public String headimg;
        public String name;
        public int user;
    }
}
