package com.bririra.network.modle;

/**
 * RxHttp 接口返回的数据：code 为 100 时成功，des 为提示，data 为数据
 */
public class Base<T> {
    private int code;
    public String des;
    public T data;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 100;
    }
}
