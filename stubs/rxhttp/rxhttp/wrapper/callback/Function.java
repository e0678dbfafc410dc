package rxhttp.wrapper.callback;

/** Stand-in for RxHttp's function type (rxhttp.wrapper.callback.Function): turns a T into an R. */
public interface Function<T, R> {
    R apply(T t);
}
