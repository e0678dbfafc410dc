package com.lzy.okgo.model;

/** Stand-in for OkGo's result holder (com.lzy.okgo.model.Response): the converted body, or the failure, and the HTTP answer. */
public final class Response<T> {
    private T body;
    private Throwable exception;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.rawResponse = rawResponse;
        return response;
    }

    public T body() {
        return body;
    }

    /** The HTTP status, or -1 when no answer came. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    /** The HTTP status message, or the failure's message when no answer came. */
    public String message() {
        if (rawResponse != null) return rawResponse.message();
        return exception == null ? null : exception.getMessage();
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
