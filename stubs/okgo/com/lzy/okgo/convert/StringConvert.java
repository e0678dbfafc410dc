package com.lzy.okgo.convert;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Stand-in for OkGo's StringConvert (com.lzy.okgo.convert.StringConvert): the answer's body as text. */
public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
