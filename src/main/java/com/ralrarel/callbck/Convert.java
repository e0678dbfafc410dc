/*
 * Funnels all JSON conversion through one shared Gson: every static fromJson and toJson overload
 * forwards to the instance that create() returns. That instance lives in a nested holder class, so
 * it is built on the first call and reused after that. Its only change from the defaults is an
 * adapter that turns any List-typed target into an empty list when the JSON value there is not an
 * array, instead of failing.
 */
package com.ralrarel.callbck;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class Convert {

    /**
     * 这里使用一个单例的 Gson 解析
     */
    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> type) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    // List 类型的字段不是 JSON 数组时解析为空列表
    private static class GsonHolder {
        /**
         * Built once, when GsonHolder is first loaded on the first create() call; the hierarchy
         * adapter matches List and every subtype of it.
         */
        private static Gson gson =
                new GsonBuilder().registerTypeHierarchyAdapter(List.class, new JsonDeserializer<List<?>>() {
                    @Override
                    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        // Arrays go to a fresh default Gson, so lists nested inside the elements
                        // get no empty-list fallback; e.g. {"tags":"a"} gives tags = [] while
                        // {"tags":["a"]} parses as usual.
                        return json.isJsonArray() ? (List) new Gson().fromJson(json, typeOfT) : Collections.EMPTY_LIST;
                    }
                }).create();
    }
}
