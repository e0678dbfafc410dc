/*
 * Response envelope of code, msg and data, with read-only getters; the only field read from data
 * is the account type, an int code whose values are listed on DataBean.
 */
package com.bririra.commondata.bean;

import java.io.Serializable;

/**
 * /driver/getDriverInfo 的返回：认证类型在 data.type
 */
public class DriverInfoData implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * 1 司机 2 商铺 3 超市 4 跑腿 5 叫餐 6 生活
         */
        private int type;

        public int getType() {
            return type;
        }
    }
}
