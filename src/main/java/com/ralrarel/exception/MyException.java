/*
 * Keeps the server's error JSON as the exception message and parses it once into ErrorBean for
 * code and msg access.
 */
package com.ralrarel.exception;

import com.google.gson.Gson;

/**
 * 服务端返回 code != 100 时抛出，message 为 {"code":..,"msg":".."}。
 */
public class MyException extends IllegalStateException {

    private ErrorBean errorBean;

    public MyException(String errorJson) {
        super(errorJson);
        errorBean = new Gson().fromJson(errorJson, ErrorBean.class);
    }

    public ErrorBean getErrorBean() {
        return errorBean;
    }

    /**
     * Fields match the JSON keys code and msg, which Gson fills by name.
     */
    public static class ErrorBean {
        public int code;
        public String msg;
    }
}
