/*
 * Prefetches an unclaimed order's details before the grab page opens and keeps them by order
 * number. getUnGrapData posts the order number, stores the response on success and then calls
 * callBack. The page reads the entry with getData and drops it with remove.
 */
package com.bririra.order;

import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * 抢单预览：弹出抢单页之前先取订单信息存起来，取完回调 callBack 打开抢单页，抢单页先用这里的数据。
 */
public class OrderDataPreview {

    public interface CallBack {
        void onPreview(String orderId);
    }

    /** 订单信息取完（成功或失败）后回调，参数为订单号 */
    public CallBack callBack;

    /**
     * Raw response per order number; entries stay until remove, and a repeated fetch for the same
     * order overwrites the old entry.
     */
    private final Map<String, Object> data = new HashMap<>();

    public Object getData(String orderId) {
        return data.get(orderId);
    }

    public void remove(String orderId) {
        data.remove(orderId);
    }

    /**
     * 取订单信息；失败时不存数据，抢单页会自己再取一次
     */
    public void getUnGrapData(String orderSn) {
        RxHttp.postForm("/order/get_ungrap_order_info")
                .add("order_id", orderSn)
                .asResponse(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        data.put(orderSn, o);
                        if (callBack != null) callBack.onPreview(orderSn);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // The callback also runs on error, so the page opens either way, and
                        // getData then returns null for that order.
                        if (callBack != null) callBack.onPreview(orderSn);
                    }
                });
    }
}
