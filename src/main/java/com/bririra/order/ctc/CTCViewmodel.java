/*
 * Sends driver-side order actions to the server and turns each successful reply into local
 * effects. Every method fills a form map and posts it with RxHttp to Constants.Host_driver plus a
 * path. It wraps the call in the inherited tipDialog() and does its follow-up in a BaseObserver
 * callback. Three methods choose the path and field names by whether an order id starts with
 * "SFC". Results leave through shared channels: codes posted to the inherited orderChangeLiveData,
 * EventBus events, OrderHelper's timed audio list, toasts, and the inherited orderSn and
 * orderDetails fields read inside callbacks.
 */
package com.bririra.order.ctc;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ralrarel.event.MessageEvent;
import com.ralrarel.utils.GuideRecordUtil;
import com.bririra.commondata.Constants;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.BaseObserver;
import com.bririra.order.OrderHelper;
import com.bririra.order.YLChat;
import com.bririra.order.base.BaseChatViewModel;
import com.bririra.order.bean.PlayAudioBean;
import com.bririra.order.bean.TalkRedPacketPassiveData;
import com.bririra.ylmm.LYMM;
import com.bririra.ylmm.message.commons.models.InsertMessage;
import com.bririra.ylmm.message.commons.models.ItemMessage;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class CTCViewmodel extends BaseChatViewModel {
    /**
     * Two endpoints with different keys: an "SFC" id sends place_lat and place_lng to the fride
     * path, any other id sends lat and lng to the order path, and place_address goes to both.
     */
    public void confirmUserAboard(final String order_id, String token, final String place_address, final String lat, final String lng) {
        String footURL;
        HashMap paramsBody = new HashMap();
        if (order_id.startsWith("SFC")) {
            paramsBody.put("order_id", order_id);
            paramsBody.put("place_address", place_address);
            paramsBody.put("place_lat", lat);
            paramsBody.put("place_lng", lng);
            footURL = "/fride/confirm_user_aboard";
        } else {
            paramsBody.put("order_id", order_id);
            paramsBody.put("lat", lat);
            paramsBody.put("lng", lng);
            paramsBody.put("place_address", place_address);
            footURL = "/order/updConfirmUserAboard";
        }
        RxHttp.postForm(Constants.Host_driver + footURL)
                .addAll(paramsBody)
                .asResponse(String.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onNext(String baseResponse) {
                        // Only while guide step 128 is unfinished, queues an audio entry keyed
                        // order_id + "into_car". It is due 180000 ms (1000 * 3 * 60) after the
                        // reply arrives, not after the request was sent.
                        if (!GuideRecordUtil.GetFinished(128)) {
                            OrderHelper.getInstance().addPlayAudio(new PlayAudioBean(order_id + "into_car", System.currentTimeMillis() + 1000 * 3 * 60, "出租车或者拼车，乘客以上车三分钟后播放语音"));
                        }
                        // Posts 22 on success, and onError posts 999 after BaseObserver's own
                        // handling, so observers can tell the two outcomes apart.
                        orderChangeLiveData.postValue(22);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        orderChangeLiveData.postValue(999);

                    }
                });
    }

    public void arriveTheDestinationWithPrice(String order_id, String task_number, String token, String lng, String lat, String area, String target_address, String distance_long, String price, int pay_type) {
        HashMap paramsBody = new HashMap();
        // An "SFC" id shows a toast and returns before any request is built, so neither the server
        // nor orderChangeLiveData hears anything.
        if (order_id.startsWith("SFC")) {
            ToastUtils.showShort("拼个车不走此流程");
            return;
        }
        paramsBody.put("order_id", order_id);
        paramsBody.put("lng", lng);
        paramsBody.put("lat", lat);
        paramsBody.put("area", area);
        paramsBody.put("target_address",target_address);
        paramsBody.put("distance_long",distance_long);
        paramsBody.put("price", price);
        // pay_type is the only int and is sent as its decimal text, for example 1 becomes "1".
        paramsBody.put("pay_type", String.valueOf(pay_type));
        RxHttp.postForm(Constants.Host_driver + "order/arriveTheDestination")
                .addAll(paramsBody)
                .asResponse(String.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onNext(String baseResponse) {
                        // The audio keys and replyOrder use the inherited orderSn field, not the
                        // order_id argument. The "into_car" entry queued by confirmUserAboard is
                        // removed only when the two strings are equal.
                        OrderHelper.getInstance().removePlayAudio(orderSn + "order_reply");
                        OrderHelper.getInstance().replyOrder(orderSn);
                        OrderHelper.getInstance().removePlayAudio(orderSn + "into_car");
                        EventBus.getDefault().post(
                                new MessageEvent<>(MessageEvent.TYPE.ORDER_FINISH)
                        );
                        // Code 2 is posted after the ORDER_FINISH event has been sent.
                        orderChangeLiveData.postValue(2);
                    }
                });
    }

    public void sendPassiveRedPacket(final String order_id, String price, String token) {
        // Parsed before anything is sent, so a non-numeric price throws here and no request goes
        // out. The final float is captured for the callback.
        final float redPacketPrice = Float.valueOf(price);
        HashMap paramsBody = new HashMap();
        paramsBody.put("order_id", order_id);
        paramsBody.put("title", "对话红包");
        // Rounds to two decimals: "5" becomes "5.00" and "3.456" becomes "3.46". The local message
        // uses the same rounding, so both show the same amount.
        paramsBody.put("price", String.format(Locale.US, "%.2f", redPacketPrice));
        paramsBody.put("user", token);
        RxHttp.postForm(Constants.Host_driver + Constants.SEND_REDPECKET)
                .addAll(paramsBody)
                .asResponse(String.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onNext(String baseResponse) {
                        // Rebuilds the red packet locally instead of reading baseResponse. S and
                        // the ItemMessage type are both 72, the number CTCMessageView binds to
                        // InviteRedHolder.
                        TalkRedPacketPassiveData talkRedPacketPassiveData = new TalkRedPacketPassiveData();
                        TalkRedPacketPassiveData.PBean pBean = new TalkRedPacketPassiveData.PBean();
                        pBean.setPRICE(String.format("%.2f", redPacketPrice));
                        talkRedPacketPassiveData.setM("对话红包");
                        talkRedPacketPassiveData.setS(72);
                        talkRedPacketPassiveData.setP(pBean);
                        talkRedPacketPassiveData.setH(1);
                        // The payload is stored twice: as Gson JSON in content and as the object
                        // itself in customData.
                        String insertMessageMine2 = new Gson().toJson(talkRedPacketPassiveData);
                        ItemMessage itemMsg = new ItemMessage();
                        itemMsg.create_time = LYMM.createMessageTime();
                        itemMsg.id = LYMM.createMessageID();
                        itemMsg.content = insertMessageMine2;
                        itemMsg.is_send = 1;
                        itemMsg.direction = 2;
                        itemMsg.type = 72;
                        itemMsg.send_user = LYMM.createMyUser();
                        itemMsg.driver = LYMM.createMyUser();
                        itemMsg.customData = talkRedPacketPassiveData;
                        // The chat is addressed by orderDetails' id, which the + "" concatenation
                        // turns into a string.
                        EventBus.getDefault().post(new InsertMessage(orderDetails.getId() + "", itemMsg));
                    }
                });
    }

    /**
     * The "SFC" check reads order_sn. Those orders send order_id under key id with price, and
     * other orders send order_sn under order_id with order_price.
     */
    public void sendPay(String order_sn, String order_id, String price, int price_type) {
        HashMap paramsBody = new HashMap();
        String footUrl;
        if (order_sn.startsWith("SFC")) {
            paramsBody.put("id", order_id);
            paramsBody.put("price", price);
            footUrl = "/fride/send_pay";
        } else {
            paramsBody.put("order_id", order_sn);
            paramsBody.put("order_price", price);
            footUrl = "order/sendConsultPrice";
        }
        RxHttp.postForm(Constants.Host_driver + footUrl)
                .addAll(paramsBody)
                .asResponse(String.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onNext(String baseResponse) {
                        ToastUtils.showShort("发送成功！");
                    }
                });
    }

    /**
     * Adds orderSn to YLChat's driverCancelList before the request is sent, so the entry is there
     * even if the call fails.
     */
    public void cancelOrder(String orderSn) {
        HashMap paramsBody = new HashMap();
        paramsBody.put("order_id", orderSn);
        YLChat.getInstance().driverCancelList.add(orderSn);

        RxHttp.postForm(Constants.Host_driver + "/order/updCancelOrder")
                .add("order_id", orderSn)
                .asResponse(String.class)
                .as(tipDialog())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onNext(String baseResponse) {
                        // Qualified with CTCViewmodel.this because the parameter orderSn shadows
                        // the inherited field, so these calls use the field's value.
                        OrderHelper.getInstance().removePlayAudio(CTCViewmodel.this.orderSn + "order_reply");
                        OrderHelper.getInstance().replyOrder(CTCViewmodel.this.orderSn);
                        EventBus.getDefault().post(
                                new MessageEvent<>(MessageEvent.TYPE.ORDER_CANCEL)
                        );
                    }
                });
    }
}
