/*
 * A ViewModel that sends ride order status changes to the driver server: it confirms that a
 * passenger has boarded, and it ends an order from either the passenger's or the driver's side.
 * Each method posts a form through RxHttp, wrapped in the inherited tipDialog, and reports an
 * integer code on the inherited orderChangeLiveData. Boarding may schedule an audio prompt keyed
 * by the passed order_id. Both completion methods cancel prompts keyed by the inherited orderSn,
 * so they only match when the two ids are the same.
 */
package com.bririra.order.ctc

import com.ralrarel.event.MessageEvent
import com.ralrarel.utils.GuideRecordUtil
import com.bririra.commondata.Constants
import com.bririra.network.exception.ApiException
import com.bririra.network.observer.BaseObserver
import com.bririra.order.OrderHelper
import com.bririra.order.base.BaseChatViewModel
import com.bririra.order.bean.PlayAudioBean
import com.bririra.order.event.OrderDoneEvent
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.param.RxHttp

class DZViewmodel : BaseChatViewModel(){

    //确认用户上车
    fun confirmUserAboard(order_id:String,place_address:String?,place_lat:String?,place_lng:String?){
        val map = mutableMapOf<String,String?>()
        val url :String
        // Ids starting with "SFC" use the fride endpoint and send the coordinates as place_lat and
        // place_lng. Any other id uses the order endpoint with plain lat and lng keys. For
        // example, "SFC42" posts to /fride/confirm_user_aboard.
        if (order_id.startsWith("SFC")){
            //顺风车
            map["order_id"] = order_id
            map["place_address"] = place_address
            map["place_lat"] = place_lat
            map["place_lng"] = place_lng
            url = "/fride/confirm_user_aboard"
        }else{
            //其他
            map["order_id"] = order_id
            map["lat"] = place_lat
            map["lng"] = place_lng
            map["place_address"] = place_address
            url = "/order/updConfirmUserAboard"
        }
        RxHttp.postForm(Constants.Host_driver+url)
            .addAll(map)
            .asResponse(String::class.java)
            .`as`(tipDialog())
            .subscribe(object : BaseObserver<String>() {
                override fun onNext(t: String) {
                    // The prompt is only queued while GetFinished(128) returns false. It is keyed
                    // as order_id + "into_car" and due 180000 ms (three minutes) after now, and
                    // orderDoneRequest and arriveTheDestinationWithPrice later remove it under
                    // orderSn + "into_car".
                    if (!GuideRecordUtil.GetFinished(128)){
                        //上车三分钟后播放语音
                        OrderHelper.getInstance().addPlayAudio(PlayAudioBean("${order_id}into_car", 180000 + System.currentTimeMillis(), "出租车或者拼车，乘客以上车三分钟后播放语音"))
                    }
                    orderChangeLiveData.postValue(22)
                }

                override fun onError(apiException: ApiException) {
                    // The base observer's error handling runs first, and then code 999 tells
                    // observers that the boarding confirmation failed.
                    super.onError(apiException)
                    orderChangeLiveData.postValue(999)
                }

            })
    }

    //乘客确认结束订单
    fun orderDoneRequest(orderId:String){
        RxHttp.postForm("order/doneCallOrder")
            .add("order_id",orderId)
            .asResponse(Any::class.java)
            .`as`(tipDialog())
            .subscribe(object : BaseObserver<Any>(){
                override fun onNext(t: Any) {
                    // Success order: broadcast OrderDoneEvent, drop the pending reply prompt, call
                    // replyOrder, drop the boarding prompt, broadcast ORDER_FINISH, and finally
                    // post code 2.
                    EventBus.getDefault().post(OrderDoneEvent())
                    OrderHelper.getInstance().removePlayAudio(orderSn + "order_reply")
                    OrderHelper.getInstance().replyOrder(orderSn)
                    OrderHelper.getInstance().removePlayAudio(orderSn + "into_car")
                    EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.TYPE.ORDER_FINISH))
                    orderChangeLiveData.postValue(2)
                }
            })
    }



    //司机确认结束订单
    fun arriveTheDestinationWithPrice(order_id:String,lng:String?,lat:String?,area:String?,target_address:String?,distance_long:String?,
                                      price: String?,payStyle: Int){
        val map = HashMap<String, String?>().apply {
            this["order_id"] = order_id
            this["lng"] = lng
            this["lat"] = lat
            this["area"] = area
            this["target_address"] = target_address
            this["distance_long"] = distance_long
            this["price"] = price
            // The Int payment style is sent as its decimal string, so 1 becomes "1".
            this["pay_type"] = payStyle.toString()
        }
        RxHttp.postForm(Constants.Host_driver + "order/arriveTheDestination")
            .addAll(map)
            .asResponse(Any::class.java)
            .`as`(tipDialog())
            .subscribe(object : BaseObserver<Any>() {
                override fun onNext(t: Any) {
                    // Runs the same success sequence as orderDoneRequest, so both completion paths
                    // leave the same audio and event state.
                    EventBus.getDefault().post(OrderDoneEvent())
                    OrderHelper.getInstance().removePlayAudio(orderSn + "order_reply")
                    OrderHelper.getInstance().replyOrder(orderSn)
                    OrderHelper.getInstance().removePlayAudio(orderSn + "into_car")
                    EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.TYPE.ORDER_FINISH))
                    orderChangeLiveData.postValue(2)
                }
            })

    }
}
