/*
 * Presenter for the order pop-up screen: it sends order requests and reports each result to
 * OrderConstantlyView. getFreeRideOrder and getUngrapOrderInfo load order details, and
 * getUngrapOrderInfo first tries a preview cached in OrderHelper. grapOrder and grapFreeRide
 * submit grab requests. In both, code 100 means success and 201 opens a contact-service dialog.
 * Other codes go to the view's error callbacks. A 601 error from grapOrder goes through
 * showForceDialog, which clears OrderHelper and reports "close" once the user acknowledges.
 */
package uyl.cn.kyddrive.jingang.p;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import com.ralrarel.dialog.IAlertDialog;
import com.lzy.okgo.model.Response;
import com.rxjava.rxlife.RxLife;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.DialogObserver;
import com.bririra.order.OrderHelper;

import java.util.HashMap;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.jingang.activity.OrderConstantlyActivity;
import uyl.cn.kyddrive.jingang.base.BaseNoButterKnifeActivity;
import uyl.cn.kyddrive.jingang.bean.FreeRideOrderData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.UngrapOrderInfoData;
import uyl.cn.kyddrive.jingang.callbck.JsonCallbackNoBindContext;
import uyl.cn.kyddrive.jingang.v.OrderConstantlyView;

public class OrderConstantlyPresenter {
    /**
     * Serves three roles: it hosts postData requests, it is the context for dialogs and intents,
     * and it is the lifecycle owner for the RxHttp call.
     */
    private BaseNoButterKnifeActivity activity;
    private OrderConstantlyView view;

    public OrderConstantlyPresenter(BaseNoButterKnifeActivity activity, OrderConstantlyView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取畅乘信息
     * @param  id
     */
    public void getFreeRideOrder(String id){
        HashMap params = new HashMap<>();
        params.put("order_id", id);
        // If the body is null, the callback returns without telling the view anything. Code 100
        // passes data to the view, and any other code passes the server's msg to
        // errorFreeRideOrder.
        activity.postData("/fride/get_free_ride_order", params,
                new JsonCallbackNoBindContext<ResponseBean<FreeRideOrderData>>() {
            @Override
            public void onSuccess(Response<ResponseBean<FreeRideOrderData>> response) {
                if(response.body() == null){
                    return;
                }
                if (response.body().code == 100) {
                    view.successFreeRideOrder(response.body().data);
                } else {
                    view.errorFreeRideOrder(response.body().msg);
                }
            }
            @Override
            public void onError(Response<ResponseBean<FreeRideOrderData>> response) {
                // The base error handling runs first, and only then is the view notified.
                super.onError(response);
                view.onError();
            }
        });
    }
    /**
     * 获取订单信息
     *  @param order_id
     */
    public void getUngrapOrderInfo(String order_id) {
        // getPreviewData returns a plain Object, so it is converted to UngrapOrderInfoData by a
        // JSON round trip. When that works, the view gets the data and no request is sent. When
        // the cache is empty or the conversion yields null, the method falls back to the network
        // request.
        Object o = OrderHelper.getInstance().getPreviewData(order_id);
        if (o != null) {
            UngrapOrderInfoData data = GsonUtils.fromJson(GsonUtils.toJson(o), UngrapOrderInfoData.class);
            if (data != null) {
                view.successUngrapOrderInfo(data);
                return;
            }
        }
        HashMap params = new HashMap<>();
        params.put("order_id", order_id);
        activity.postData("/order/get_ungrap_order_info", params,
                new JsonCallbackNoBindContext<ResponseBean<UngrapOrderInfoData>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UngrapOrderInfoData>> response) {
                if(response.body() == null){
                    return;
                }
                if (response.body().code == 100) {
                    view.successUngrapOrderInfo(response.body().data);
                } else {
                    view.errorUngrapOrderInfo(response.body().msg);
                }
            }
            @Override
            public void onError(Response<ResponseBean<UngrapOrderInfoData>> response) {
                view.onError();
            }
        });
    }

    /**
     * 抢弹框订单
     * @param order_id
     * @param source   1 普通订单，其他 95128 订单
     * @param mOrderBean
     */
    public void grapOrder(final String order_id, final int source, final OrderConstantlyActivity.NewOrderBean mOrderBean) {
        // An empty location address is sent as "未知" (unknown), so a_title always has a value.
        final String addr_arg = StringUtils.isEmpty(UserUtils.locationAddress) ? "未知" : UserUtils.locationAddress;
        // asResponse unwraps the server response into a NewOrderBean. RxLife.asOnMain delivers
        // results on the main thread and ties the subscription to the activity's lifecycle.
        RxHttp.postForm("order/grabOrder")
                .add("order_id", order_id)
                .add("a_title", addr_arg)
                .asResponse(OrderConstantlyActivity.NewOrderBean.class)
                .as(RxLife.<OrderConstantlyActivity.NewOrderBean>asOnMain(activity))
                .subscribe(new DialogObserver<OrderConstantlyActivity.NewOrderBean>(activity) {
                    @Override
                    public void onNext(OrderConstantlyActivity.NewOrderBean bean) {
                        // Source 1 is an ordinary order. For any other value, vm_mobile is copied
                        // from the server's bean into the caller's mOrderBean. The caller's object
                        // is therefore changed before it is handed to sucessGrap95128Order.
                        if (source == 1) {
                            view.sucessGrapOrder("抢单成功");
                        } else {
                            mOrderBean.vm_mobile = bean.vm_mobile;
                            view.sucessGrap95128Order("抢单成功", mOrderBean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors are split by server code: 201 opens a prompt with a
                        // contact-service button, 601 opens the forced dialog, and any other code
                        // reaches errorGrapOrder with the order id.
                        if (e.getCode() == 201) {
                            IAlertDialog.showDialog(activity, "提示", e.getMessage(), "联系客服", "取消",
                                    (dialog, which) -> {
                                        // With no service phone on file, the button opens a web
                                        // page through ACTION_VIEW. Otherwise ACTION_DIAL opens
                                        // the dialer with the number filled in, without placing
                                        // the call.
                                        String service_phone = UserUtils.getUserData().getService_phone();
                                        if (TextUtils.isEmpty(service_phone)) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://online.service.example"));
                                            activity.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            Uri data = Uri.parse("tel:" + service_phone);
                                            intent.setData(data);
                                            activity.startActivity(intent);
                                        }
                                    });
                        } else if (e.getCode() == 601) {
                            showForceDialog("接单失败", e.getMessage(), order_id);
                        } else {
                            view.errorGrapOrder(e.getMessage(), order_id);
                        }
                    }
                });
    }

    /**
     * 请求接口抢畅乘单
     * @param order_id
     */
    public void grapFreeRide(final String order_id){
        HashMap params = new HashMap<>();
        params.put("order_id", order_id);
        activity.postData("/fride/grap_free_ride", params,
                new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if(response.body() == null){
                    return;
                }
                if (response.body().code == 100) {
                    view.sucessGrapFreeRide(response.body().msg);
                } else if(response.body().code == 201){
                    IAlertDialog.showDialog(activity, "提示", response.body().msg,
                            "联系客服", "取消", (dialog, which) -> {
                        String service_phone = UserUtils.getUserData().getService_phone();
                        if (TextUtils.isEmpty(service_phone)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://online.service.example"));
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + service_phone);
                            intent.setData(data);
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    // Any code other than 100 or 201 goes to the view, together with the order id.
                    view.errorGrapFreeRide(response.body().msg, order_id);
                }
            }
        });
    }

    private void showForceDialog(String title, String msg, final String order_id) {
        // The message may carry "title|body". Splitting with limit -1 keeps trailing empty parts:
        // "接单失败|已被抢" gives title "接单失败" and message "已被抢", and "提示|" gives an empty message. Parts
        // after the second are ignored.
        if (msg.contains("|")) {
            String[] split = msg.split("\\|", -1);
            title = split[0];
            msg = split[1];
        }
        // All OrderHelper state is cleared before the dialog is shown, not only after it is
        // dismissed.
        OrderHelper.getInstance().cleanAll();
        IAlertDialog dialog = new IAlertDialog(activity, IAlertDialog.LayoutStyle.DEFAULT_SINGLE, Gravity.CENTER);
        dialog.setTitle(title)
                .setMessage(msg, Gravity.START)
                .setPositiveMsg("知道了")
                .setPositiveOnClickListener((iDialog, which) -> {
                    // The single button sends the literal "close" through errorGrapOrder, together
                    // with the order id.
                    view.errorGrapOrder("close", order_id);
                })
                .show();

    }


}
