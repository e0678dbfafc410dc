package rxhttp.wrapper.exception;

import java.io.IOException;

/** Stand-in for RxHttp's HttpStatusCodeException (rxhttp.wrapper.exception): the server answered with a status other than 2xx. */
public class HttpStatusCodeException extends IOException {
    private final int statusCode;

    public HttpStatusCodeException(int statusCode, String message) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
