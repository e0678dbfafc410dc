/*
 * OkGo callback that converts a response through JsonConvert without holding a Context. The target
 * type is the constructor's Type, else its Class, else T as declared by the subclass.
 */
package uyl.cn.kyddrive.jingang.callbck;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 网络请求
 *
 * @param <T>
 */

public abstract class JsonCallbackNoBindContext<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCallbackNoBindContext() {

    }

    public JsonCallbackNoBindContext(Type type) {
        this.type = type;
    }

    public JsonCallbackNoBindContext(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        if (type == null) {
            if (clazz == null) {
                // Requires a subclass that fixes T, such as new
                // JsonCallbackNoBindContext<Foo>(){...}; otherwise the superclass is not
                // parameterized and the cast throws.
                Type superclass = getClass().getGenericSuperclass();
                Type typeArgument = ((ParameterizedType) superclass).getActualTypeArguments()[0];
                // Cached so later responses skip the reflection.
                type = typeArgument;
            } else {
                return new JsonConvert<T>(clazz).convertResponse(response);
            }

        }
        return new JsonConvert<T>(type).convertResponse(response);
    }
}
