/*
 * OkGo converter that reads the response body as a string, closes the response and parses the text
 * into T. The target is a given Type, else a given Class, else T from the subclass's generic
 * superclass. Parameterized types get ResponseBean handling, plain classes go through parseClass,
 * and any other type goes straight to Convert.
 */
package uyl.cn.kyddrive.jingang.callbck;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.convert.StringConvert;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.SimpleResponse;

/**
 * json对象转换
 *
 * @param <T>
 */
@SuppressWarnings("unchecked")
public class JsonConvert<T> implements Converter<T> {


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
        String responseData = new StringConvert().convertResponse(response);
        // Closed as soon as the body is read; only the request URL is used afterwards.
        response.close();

        // 查看泛型
        if (type == null) {
            if (clazz == null) {
                // 取子类声明的父类泛型参数
                Type superclass = getClass().getGenericSuperclass();
                // Works only when a subclass fixes T, as in new JsonConvert<Foo>(){}; a plain
                // JsonConvert has Object as its superclass and the cast throws.
                Type typeArgument = ((ParameterizedType) superclass).getActualTypeArguments()[0];

                // Stored so the next call on this converter skips the reflection.
                type = typeArgument;
            } else {
                return parseClass(responseData, clazz);
            }
        }
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(responseData, response.request().url().url().toString(), (ParameterizedType) type); //针对我们的数据进行解析
        } else if (type instanceof Class) {
            return parseClass(responseData, (Class<?>) type);                              //如果以后用到了几率返回数据就不需要处理的情况，可以自己扩展
        } else {
            return parseType(responseData, type);
        }

    }

    @SuppressWarnings("unchecked")
    private T parseClass(String responseData, Class<?> clz) throws Exception {
        if (null == clz) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(new StringReader(responseData));

        // String returns the raw body; JSONObject and JSONArray use org.json, which throws if the
        // text has the other top-level kind.
        if (String.class == clz) {
            return (T) responseData;
        }
        if (JSONObject.class == clz) {
            return (T) new JSONObject(responseData);
        }
        if (JSONArray.class == clz) {
            return (T) new JSONArray(responseData);
        }
        return Convert.fromJson(jsonReader, clz);

    }

    @SuppressWarnings("unchecked")
    private T parseType(String responseData, Type type) throws Exception {
        // Guards direct calls; the Type branch in convertResponse only reaches here with a
        // non-null type.
        if (null == type) {
            return null;
        }
        return Convert.fromJson(new JsonReader(new StringReader(responseData)), type);
    }

    @SuppressWarnings("unchecked")
    private T parseParameterizedType(String responseData, String url, ParameterizedType type) throws Exception {

        if (null == type) {
            return null;
        }
        T result = null;

        JsonReader jsonReader = new JsonReader(new StringReader(responseData));

        Type rawType = type.getRawType();                                                     // 如果想要返回的结果不等于指定的ResponseBean类
        // The first argument, e.g. Foo for ResponseBean<Foo> or Void for ResponseBean<Void>.
        Type typeArgument = type.getActualTypeArguments()[0];
        if (rawType != ResponseBean.class) {                                                        // 自定义类型,不是ResponseBean，直接返回对应的自定义实体类

            // Example: List<Foo> is parsed whole, with no code checks.
            result = Convert.fromJson(jsonReader, type);
        } else {                                                                       // 返回数据需要是ResponseBean类,解析出数据需要的格式类型
            if (typeArgument == Void.class) {                                                  // 没有body的格式返回，ResponseBean，只是成功和失败
                // Replies without a data body are read as SimpleResponse and turned into a
                // ResponseBean.
                SimpleResponse response = Convert.fromJson(jsonReader, SimpleResponse.class);

                result = (T) response.toResponseBean();
            } else {
                //返回response是ResponseBean
                ResponseBean<?> response = Convert.fromJson(jsonReader, type);
                int responseCode = response.code;
                String msg = response.msg;
                // Trace: code 100 returns the parsed bean with its data; code -1 gives the caller
                // null; code 5 with msg "x" gives a new bean carrying only code 5 and "x".
                if (responseCode == 100) {
                    result = (T) response;
                } else if (responseCode == -1) {
                    result = null;

                } else {
                    ResponseBean<?> simpleResponse = new ResponseBean<>();
                    simpleResponse.code = response.code;
                    simpleResponse.msg = response.msg;
                    result = (T) simpleResponse;
                }

            }
        }
        return result;
    }
}
