/*
 * Backs an order chat screen: it loads an order's details, builds voice-call parameters from them,
 * decides by order status whether a call may start, and fetches and opens red packets. A detail
 * load stores orderSn, orderId and orderDetails, then calls createCallUser, then posts the order
 * to taxiLiveData. checkCanVoiceCall needs both orderDetails and callParameterBean, so it only
 * gets past its first check after a detail load has succeeded. For red packets, getRedDetails
 * stamps the pay id, message id and original message onto the bean, and getRedPack later reads
 * them back from that same bean.
 */
package com.bririra.order.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrarel.base.BaseViewModel;
import com.bririra.commondata.Constants;
import com.bririra.network.exception.ApiException;
import com.bririra.network.livedata.StateLiveData;
import com.bririra.network.observer.BaseObserver;
import com.bririra.order.base.bean.CheckBean;
import com.bririra.order.base.bean.RedPacketBean;
import com.bririra.order.bean.OrderDetailData;
import com.bririra.webrtc.VoiceCallHelp;
import com.bririra.webrtc.bean.CallParameterBean;
import com.bririra.ylmm.message.commons.bean.RedPackMessage;
import com.bririra.ylmm.message.commons.models.UpdateMessage;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class BaseChatViewModel extends BaseViewModel {
    /**
     * Set from the server id in the four-argument overloads, or taken straight from the caller in
     * the overload that receives an orderId.
     */
    public String orderId;
    /**
     * Holds the order number as passed in; it is set before the request, so it keeps that value
     * even when the request fails.
     */
    public String orderSn;
    /**
     * Null until the first successful detail load; createCallUser and checkCanVoiceCall read it.
     */
    public OrderDetailData orderDetails;
    /**
     * Receives the caller's requestCode after a detail load, and only when that code is nonzero.
     */
    public StateLiveData<Integer> orderChangeLiveData = new StateLiveData<>();
    public StateLiveData<CheckBean> checkLiveData = new StateLiveData<>();
    /**
     * Receives every successful detail response.
     */
    public StateLiveData<OrderDetailData> taxiLiveData = new StateLiveData<>();
    public StateLiveData<RedPacketBean> redPacketBeanStateLiveData = new StateLiveData<>();
    /**
     * Receives redStatus 2 after a red packet is opened.
     */
    public StateLiveData<Integer> redPackGetLiveData = new StateLiveData<>();
    /**
     * Null until createCallUser or setCallParameterBean runs; checkCanVoiceCall refuses to proceed
     * while it is null.
     */
    public CallParameterBean callParameterBean;

    /**
     * Shows the loading dialog and uses requestCode 0, so orderChangeLiveData is not posted.
     */
    public void getOrderDetailData(String orderNumber, String orderPostion) {
        getOrderDetailData(orderNumber, orderPostion, true);
    }

    public void getOrderDetailData(String orderNumber, String orderPostion, boolean showLoading) {
        getOrderDetailData(orderNumber, orderPostion, showLoading, 0);
    }

    public void getOrderDetailData(String orderNumber, String orderPostion, boolean showLoading, int requestCode) {
        // The prefix picks the endpoint, e.g. "SFC1001" goes to fride/get_free_order_detail and
        // "T1001" goes to order/getOrderDetail; both send the number as order_id and the position
        // as fride_id.
        String url = orderNumber.startsWith("SFC") ? "fride/get_free_order_detail" : "order/getOrderDetail";
        orderSn = orderNumber;
        RxHttp.postForm(url)
                .add("order_id", orderNumber)
                .add("fride_id", orderPostion)
                .asResponse(OrderDetailData.class)
                .as(tipDialog(showLoading))
                .subscribe(
                        new BaseObserver<OrderDetailData>() {
                            @Override
                            public void onNext(OrderDetailData bean) {
                                // Derived from the response, e.g. id 42 becomes "42", and replaces
                                // any earlier value.
                                orderId = bean.getId() + "";
                                orderDetails = bean;
                                // Numbers containing "DZ" skip building call parameters, so
                                // callParameterBean keeps whatever it held before, which is null
                                // if it was never built.
                                if (!orderNumber.contains("DZ")) {
                                    createCallUser();
                                }
                                if (requestCode != 0) {
                                    orderChangeLiveData.postValue(requestCode);
                                }
                                // Posted last, after orderDetails and the call parameters are
                                // already stored.
                                taxiLiveData.postValue(bean);
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                            }
                        }
                );
    }

    /**
     * Unlike the other overload, this one keeps the caller's orderId, always builds call
     * parameters whatever the number contains, and posts no requestCode.
     */
    public void getOrderDetailData(String orderNumber, String orderPostion, String orderId, boolean showLoading) {
        String url = orderNumber.startsWith("SFC") ? "fride/get_free_order_detail" : "order/getOrderDetail";
        orderSn = orderNumber;
        this.orderId = orderId;
        RxHttp.postForm(url)
                .add("order_id", orderNumber)
                .add("fride_id", orderPostion)
                .asResponse(OrderDetailData.class)
                .as(tipDialog(showLoading))
                .subscribe(
                        new BaseObserver<OrderDetailData>() {
                            @Override
                            public void onNext(OrderDetailData bean) {
                                orderDetails = bean;
                                //创建call 的数据
                                createCallUser();
                                taxiLiveData.postValue(bean);
                            }
                        }
                );
    }

    //创建call 的数据
    public void createCallUser() {
        // Requires orderDetails to be set and takes the head image from the first entry of its
        // user list; the order id serves as both the order id and the room id.
        CallParameterBean bean = new CallParameterBean();
        bean.setOrderId(orderDetails.getId() + "") ;//订单,order
        bean.setRoomId(orderDetails.getId() + "");// roomid
        bean.setDriverHeadimg(orderDetails.getUser_list().get(0).getHeadimg());//头像
        bean.setDriverName(orderDetails.getPlace_name());//名字
        bean.setPhone(orderDetails.getPlace_phone());//电话
        // Marks this side as the one starting the call.
        bean.setInitiator(true);//发起人
        setCallParameterBean(bean);
    }

    public void setCallParameterBean(CallParameterBean callParameterBean) {
        this.callParameterBean = callParameterBean;
    }

    /**
     * 打电话
     */
    public void checkCanVoiceCall() {
        if (callParameterBean == null || orderDetails == null) {
            ToastUtils.showShort("数据异常，请稍后再试");
            return;
        }

        // Only status 3 goes on to the server check; 2 and 5 get their own messages, and any other
        // value, for example 4, is treated as an ended order.
        if (orderDetails.getStatus() == 2) {
            ToastUtils.showShort("该订单已取消,不能拨打电话了哦");
        } else if(orderDetails.getStatus() == 3) {
            checkVoiceCall();
        }else if(orderDetails.getStatus() == 5) {
            ToastUtils.showShort("乘客已上车，暂不可使用！");
        } else {
            ToastUtils.showShort("订单已结束,不能拨打电话了哦");
        }
    }

    private void checkVoiceCall() {
        // Sends no parameters; the CheckBean result is handed to checkLiveData, and its observer
        // decides what happens next.
        RxHttp.postForm(Constants.Host_driver + com.bririra.commondata.Constants.RemainingTime)
                .asResponse(CheckBean.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<CheckBean>() {
                    @Override
                    public void onNext(CheckBean bean) {
                        checkLiveData.postValue(bean);
                    }
                });
    }
    public void cleanIdAndSendMessage(String showPhone){
        LogUtils.e("time+1==="+System.currentTimeMillis());
        // Sends the call through VoiceCallHelp using the stored parameters, passing showPhone
        // along with them.
        VoiceCallHelp.getInstance().sendCallPhone(callParameterBean,showPhone);
    }

    /**
     * On success, the pay id, message_id (stored as the push id) and the original message are
     * stamped onto the bean, so getRedPack can send them back later and update that message.
     */
    public void getRedDetails(RedPackMessage redPackMessage, String pay_id, String message_id) {
        RxHttp.postForm(Constants.Host_driver + com.bririra.commondata.Constants.REDPECKET_INFO)
                .add("pay_id", pay_id)
                .asResponse(RedPacketBean.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<RedPacketBean>() {
                    @Override
                    public void onNext(RedPacketBean bean) {
                        bean.setPayId(pay_id);
                        bean.setPushId(message_id);
                        bean.setRedPackMessage(redPackMessage);
                        redPacketBeanStateLiveData.postValue(bean);
                    }
                });
    }

    /**
     * Expects a bean that came from getRedDetails, because the pay id, push id and message are
     * read from it.
     */
    public void getRedPack(RedPacketBean bean) {
        RxHttp.postForm(Constants.Host_driver + com.bririra.commondata.Constants.REDPECKET_OPEN)
                .add("pay_id", bean.getPayId())
                .add("push_id", bean.getPushId())
                .add("title", bean.getTitle())
                .asResponse(String.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String bean1) {
                        // The response body is not used. On success the message is marked
                        // redStatus 2 and the change is posted over EventBus, keyed by order id,
                        // and to redPackGetLiveData (the dialog closes), before the detail page opens.
                        RedPackMessage redPackMessage = bean.getRedPackMessage();
                        redPackMessage.redStatus = 2;
                        EventBus.getDefault().post(new UpdateMessage(redPackMessage.getOrder_id(), redPackMessage));
                        redPackGetLiveData.postValue(redPackMessage.redStatus);
                        // The whole bean is passed to the detail page as a serializable extra
                        // under the key "red_packet".
                        ARouter.getInstance().build("/app/RedPacketDetialActivity")
                                .withSerializable("red_packet", bean)
                                .navigation();
                    }
                });
    }
}
