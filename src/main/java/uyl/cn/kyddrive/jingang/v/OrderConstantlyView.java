/*
 * Callbacks for the grab dialog, paired by request into success and error methods. The
 * grab-failure methods also receive the order id of the failed attempt. onError takes no
 * arguments, unlike error(String).
 */
package uyl.cn.kyddrive.jingang.v;

import uyl.cn.kyddrive.jingang.activity.OrderConstantlyActivity;
import uyl.cn.kyddrive.jingang.bean.FreeRideOrderData;
import uyl.cn.kyddrive.jingang.bean.UngrapOrderInfoData;

/**
 * 抢单弹框
 */
public interface OrderConstantlyView {

    void successFreeRideOrder(FreeRideOrderData data);

    void errorFreeRideOrder(String error);

    void successUngrapOrderInfo(UngrapOrderInfoData data);

    void errorUngrapOrderInfo(String error);

    void sucessGrapOrder(String data);

    void sucessGrap95128Order(String data, OrderConstantlyActivity.NewOrderBean newOrderBean);

    void errorGrapOrder(String error, String orderId);

    void sucessGrapFreeRide(String data);

    void errorGrapFreeRide(String error, String orderId);

    void onError();

    void error(String error);
}
