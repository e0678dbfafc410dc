package rxhttp.wrapper.param;

/** Stand-in for RxHttp's HTTP methods (rxhttp.wrapper.param.Method). */
public enum Method {
    GET, POST
}
