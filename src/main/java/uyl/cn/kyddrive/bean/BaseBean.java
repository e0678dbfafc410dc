/*
 * Read-only holder for a response's numeric code and message; with no setters, the fields keep
 * their defaults of 0 and null unless filled in when the object is built.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;

/**
 * 接口返回的 code 和 msg
 */
public class BaseBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
