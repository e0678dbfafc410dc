/*
 * Base callback that turns a response into T by delegating to JsonConvert. The target comes from a
 * Type or Class given to the constructor or, failing both, from the type argument the subclass
 * fixes.
 */
package uyl.cn.kyddrive.jingang.callbck;

import android.content.Context;

import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 网络请求，页面里使用（请求以页面为 tag，页面关闭时取消）
 *
 * @param <T>
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    /**
     * The context argument is not stored; this constructor behaves like the no-argument one.
     */
    public JsonCallback(Context context) {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // 取子类声明的父类泛型参数
                Type superclass = getClass().getGenericSuperclass();
                // This works only for a subclass that fixes T, e.g. new JsonCallback<User>(){}.
                // The type found is cached in the field, so later calls skip the lookup.
                type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            } else {
                // A Class given at construction is used ahead of generic lookup; type stays null
                // on this path, so every call uses clazz again.
                return new JsonConvert<T>(clazz).convertResponse(response);
            }
        }
        return new JsonConvert<T>(type).convertResponse(response);
    }
}
