/*
 * Turns an HTTP response body into the caller's type T for OkGo requests. convertResponse reads
 * and closes the body, checks the outer code field and throws MyException for any code other than
 * 100, then picks a parser from the target type: parseClass for plain classes,
 * parseParameterizedType for generics such as ResponseBean<X>, and parseType for anything else.
 * Two endpoint paths are exempt from the code check and come back parsed even with an error code.
 */
package com.ralrarel.callbck;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.ralrarel.bean.ResponseBean;
import com.ralrarel.bean.SimpleResponse;
import com.ralrarel.exception.MyException;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.convert.StringConvert;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    /**
     * Resolved target type; when neither constructor argument is given, it is filled from the
     * subclass's generic superclass on the first conversion and then kept.
     */
    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // The body is read in full into a string before closing, so the same text can be parsed
        // more than once below.
        String responseStr = new StringConvert().convertResponse(response);
        response.close();
        // 先判断最外层的返回
        SimpleResponse simpleResponse = null;
        try {
            // An empty body makes Gson return null here, which skips the code check and goes
            // straight to type parsing.
            simpleResponse = new Gson().fromJson(responseStr, SimpleResponse.class);
        } catch (JsonSyntaxException e) {
            // 数组或纯文本没有最外层的 code，交给下面按类型解析
        }
        String url = response.request().url().url().toString();
        //当code!=100命令出错抛异常，parseParameterizedType 原样返回的两个接口除外
        if (simpleResponse != null && simpleResponse.code != 100
                && !url.endsWith("/api/site/getAds") && !url.endsWith("/api/driver/getDriverCheckInfo")) {
            // The error text is itself JSON, e.g. code 200 with a null msg becomes
            // {"code":200,"msg":"null"}, so handlers can read both fields back out.
            String errorStr = new JSONObject().put("code", simpleResponse.code)
                    .put("msg", String.valueOf(simpleResponse.msg)).toString();
            throw new MyException(errorStr);
        } else {
            //自定义返回类型
            if (type == null) {
                if (clazz == null) {
                    // 如果没有通过构造函数传进来，就自动解析父类泛型
                    Type genType = getClass().getGenericSuperclass();
                    // Needs a subclass that fixes T, such as new JsonConvert<Foo>(){}; a plain new
                    // JsonConvert() has Object as its superclass, and this cast throws
                    // ClassCastException.
                    type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                } else {
                    return parseClass(responseStr, clazz);
                }
            }
            if (type instanceof ParameterizedType) {
                return parseParameterizedType(responseStr, url, (ParameterizedType) type);
            } else if (type instanceof Class) {
                return parseClass(responseStr, (Class<?>) type);
            } else {
                return parseType(responseStr, type);
            }
        }
    }
    /**
     * 对返回数据进行解析
     */
    private T parseClass(String responseStr, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        T t = null;
        JsonReader jsonReader = new JsonReader(new StringReader(responseStr));
        // String returns the raw body, JSONObject and JSONArray go through org.json, and every
        // other class goes through the shared Convert Gson.
        if (rawType == String.class) {
            t = (T) responseStr;
        } else if (rawType == JSONObject.class) {
            t = (T) new JSONObject(responseStr);
        } else if (rawType == JSONArray.class) {
            t = (T) new JSONArray(responseStr);
        } else {
            t = Convert.fromJson(jsonReader, rawType);
        }
        return t;
    }
    /**
     * 按非参数化的 Type 解析
     */
    private T parseType(String responseStr, Type type) throws Exception {
        if (type == null) return null;
        T t = null;
        JsonReader jsonReader = new JsonReader(new StringReader(responseStr));
        t = Convert.fromJson(jsonReader, type);
        return t;
    }
    /**
     * 此方法根据 data 的类型适配不同的解析方式
     * 部分接口即使 code 不是 100 也原样返回
     */
    private T parseParameterizedType(String responseStr, String rowUrl, ParameterizedType type) throws Exception {
        if (type == null) return null;
        T t = null;
        JsonReader jsonReader = new JsonReader(new StringReader(responseStr));
        Type rawType = type.getRawType();
        Type typeArgument = type.getActualTypeArguments()[0];
        if (rawType == ResponseBean.class) {
            // ResponseBean<Void> is read as only code and msg and then converted, so the body
            // needs no data field.
            if (typeArgument == Void.class) {//仅返回错误码和提示信息
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                t = (T) simpleResponse.toResponseBean();
            } else {
                ResponseBean tResponseBean = Convert.fromJson(jsonReader, type);
                int code = tResponseBean.code;
                String msg = tResponseBean.msg;
                // These two paths return the bean whatever its code, matching the exemption in
                // convertResponse.
                if (rowUrl.endsWith("/api/site/getAds")) {
                    t = (T) tResponseBean;
                    return t;
                }else if (rowUrl.endsWith("/api/driver/getDriverCheckInfo")) {
                    t = (T) tResponseBean;
                    return t;
                }else if (code != 100) {//服务端定义非100为错误码
                    String errorStr = new JSONObject().put("code", code).put("msg", String.valueOf(msg)).toString();
                    throw new MyException(errorStr);
                } else if (tResponseBean.code == 100) {
                    return (T) tResponseBean;
                }
            }
        } else {//直接返回JSON实体
            t = Convert.fromJson(jsonReader, type);
        }
        return t;
    }
}
