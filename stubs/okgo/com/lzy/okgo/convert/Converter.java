package com.lzy.okgo.convert;

import okhttp3.Response;

/** Stand-in for OkGo's converter (com.lzy.okgo.convert.Converter): turns the raw OkHttp answer into the result type. */
public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
