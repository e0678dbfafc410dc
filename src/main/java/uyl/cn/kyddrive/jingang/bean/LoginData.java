/*
 * Login response wrapper whose data carries the token, a binding status, the third-party id, and
 * the profile name and avatar.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 登录接口返回的数据
 */
public class LoginData implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * All values are read-only; an absent token reads as null.
         */
        private String token;
        /** 第三方登录：0 未绑定手机号 */
        private int status;
        private String other_id;
        private String name;
        private String headimg;

        public String getToken() {
            return token;
        }

        public int getStatus() {
            return status;
        }

        public String getOther_id() {
            return other_id;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
