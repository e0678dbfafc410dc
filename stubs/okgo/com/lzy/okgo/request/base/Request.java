package com.lzy.okgo.request.base;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Stand-in for OkGo's request base (com.lzy.okgo.request.base.Request): url, tag, headers and parameters, sent for real
 * through OkGo's OkHttpClient. A request that fails on the network is sent again up to OkGo's retry count; an HTTP
 * status other than 2xx, or a converter that throws, ends in onError.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    /** The OkHttp request this one stands for. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder builder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) builder.header(header.getKey(), header.getValue());
        return builder;
    }

    public void execute(Callback<T> callback) {
        onMain(() -> callback.onStart(this));
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            deliver(null, callback, Response.error(e, null));
            return;
        }
        send(OkGo.getInstance().getOkHttpClient().newCall(request), callback, OkGo.getInstance().getRetryCount());
    }

    private void send(Call call, Callback<T> callback, int retriesLeft) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                if (failed.isCanceled()) return;
                // Any network failure is sent again here, while OkGo itself resends a call only
                // after a socket timeout.
                if (retriesLeft > 0) {
                    send(failed.clone(), callback, retriesLeft - 1);
                } else {
                    deliver(failed, callback, Response.error(e, null));
                }
            }

            @Override
            public void onResponse(Call done, okhttp3.Response raw) {
                Response<T> result;
                try {
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    result = Response.success(callback.convertResponse(raw), raw);
                } catch (Throwable t) {
                    result = Response.error(t, raw);
                } finally {
                    raw.close();
                }
                deliver(done, callback, result);
            }
        });
    }

    private void deliver(Call call, Callback<T> callback, Response<T> result) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (call != null && call.isCanceled()) return;
            if (result.isSuccessful()) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
            callback.onFinish();
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            OkGo.getInstance().getDelivery().post(runnable);
        }
    }
}
