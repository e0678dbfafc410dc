/*
 * Holds only the openid string from authorized user data; no other field is kept.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 第三方平台授权后导出的用户数据，取 openid
 */
public class WeiXinInfoData implements Serializable {

    private String openid;

    public String getOpenid() {
        return openid;
    }
}
