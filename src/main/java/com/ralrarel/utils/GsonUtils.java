/*
 * Wraps a single Gson instance behind a lazily created singleton for converting JSON to objects
 * and back.
 */
package com.ralrarel.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 封装，用于消息和缓存的序列化
 */
public class GsonUtils {

    private static GsonUtils instance;
    private final Gson gson = new Gson();

    public static GsonUtils gsonIntance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public <T> T gsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Takes a Type for generic targets, such as a list of beans, which a Class alone cannot
     * describe.
     */
    public <T> T gsonToBean(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String gsonToString(Object object) {
        return gson.toJson(object);
    }
}
