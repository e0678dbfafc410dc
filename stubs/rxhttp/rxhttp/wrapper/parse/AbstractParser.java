package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Stand-in for RxHttp's parser base (rxhttp.wrapper.parse.AbstractParser): turns the OkHttp answer into T, where
 * {@link #mType} is T, given or read from the subclass's generic superclass.
 */
public abstract class AbstractParser<T> {

    protected final Type mType;

    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) throw new IllegalStateException("Missing type parameter.");
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;
}
