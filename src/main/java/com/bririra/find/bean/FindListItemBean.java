/*
 * Holds one list entry as public fields, with a single client-side flag showDelte that defaults to
 * false. The class and each nested type implement Serializable, so a whole entry can be written
 * through Java serialization, for example into an Intent extra. That works only because every
 * nested field type is serializable too.
 */
package com.bririra.find.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FindListItemBean implements Serializable {

    public int type;
    @SerializedName("class")
    public int classX;
    public int id;
    public UserInfoDTO user_info;
    public String content;
    public CoverImageDTO cover_image;
    public long caretetime;
    public String video;
    public int user;
    public int aid;
    public int like_num;
    public int u_is_like;
    public String name;
    public int circle_type;
    public String circle_type_name;
    public int category_id;
    public int uid;
    public int look;
    public List<ImagesDTO> images;
    public ShareBean share_url;

    public static class UserInfoDTO implements Serializable{

        public int id;
        public String headUrl;
        public String name;
        public int type;
    }

    public static class CoverImageDTO implements Serializable{

        /**
         * The JSON key "url" is read into urlX, and ImagesDTO below does the same.
         */
        @SerializedName("url")
        public String urlX;
        public int with;
        public int height;
    }

    public static class ImagesDTO implements Serializable {
        @SerializedName("url")
        public String urlX;
        public int with;
        public int height;
    }


    public static class ShareBean implements Serializable{
        public int status;
        public String tinyurl;//生成的短连接
        public String longurl;
    }
    /**
     * This flag is set only by client code through the setter or the public field, and it stays
     * false otherwise.
     */
    public boolean showDelte = false;

    public boolean isShowDelte() {
        return showDelte;
    }

    public void setShowDelte(boolean showDelte) {
        this.showDelte = showDelte;
    }
}
