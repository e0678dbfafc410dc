/*
 * Sends the chat-group screen's requests to the server and hands the replies to a ChatGroupView.
 * Each method packs its arguments into a string map under the server's field names. It then posts
 * the map, or uploads a file for audio, through the BaseActivity given to the constructor. In the
 * callback, a null body is ignored, code 100 goes to the matching view success method, and any
 * other code sends msg to view.error. The presenter holds no state between calls apart from these
 * two references.
 */
package uyl.cn.kyddrive.jingang.p;

import chat.bean.TalkHistoryBean;

import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;
import com.bririra.order.bean.OrderDetailData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.callbck.JsonCallback;
import uyl.cn.kyddrive.jingang.v.ChatGroupView;

/**
 * 聊天页面逻辑层
 */
public class ChatGroupPresenter {

    /**
     * The activity performs every request and is passed to each callback, while the view receives
     * every result; both are fixed at construction.
     */
    private BaseActivity activity;
    private ChatGroupView view;

    public ChatGroupPresenter(BaseActivity activity, ChatGroupView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取返空订单详情
     */
    public void getFreeOrderDetail(String orderId, String fridId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("fride_id", fridId);
        activity.postData("/fride/get_free_order_detail", map, new DialogCallback<ResponseBean<OrderDetailData>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<OrderDetailData>> response) {
                if (response.body() == null){
                    return;
                }
                // Only code 100 counts as success, and the OrderDetailData in data then goes to
                // the view unchanged. For any other code, the server's msg is shown through
                // view.error instead.
                if (response.body().code == 100){
                    view.sucessFreeOrderDetail(response.body().data);
                }else {
                    view.error(response.body().msg);
                }
            }
        });

    }

    /**
     * 获取群记录
     */
    public void getPush(String id, String type, int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        // The map only holds strings, so page and pageSize are converted to decimal text. For
        // example, page 2 with pageSize 20 is posted as page=2 and pagesize=20.
        map.put("page",String.valueOf(page));
        map.put("pagesize",String.valueOf(pageSize));
        activity.postData("/site/getPush", map, new DialogCallback<ResponseBean<ArrayList<TalkHistoryBean>>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<ArrayList<TalkHistoryBean>>> response) {
                if (response.body() == null){
                    return;
                }
                if (response.body().code == 100){
                    // The cast is to the list type already declared for the callback, so the
                    // parsed list from data reaches the view as is.
                    view.sucessPush((ArrayList<TalkHistoryBean>) response.body().data);
                }else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 添加群聊记录
     */
    public void pushAndInsert(String id, String pShow, String content, String pushContent, String type, String style) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("p_show", pShow);
        map.put("content", content);
        map.put("push_content", pushContent);
        map.put("type",type);
        map.put("style",style);
        // This reply is read without a typed data payload, so on success the view receives only
        // the server's msg.
        activity.postData("site/addPushAndInsert", map, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null){
                    return;
                }

                if (response.body().code == 100){
                    view.sucessPushAndInsert(response.body().msg);
                }else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 上传聊天的音频
     */
    public void postUploadYLYFile(String path, String duration){
        // Only the file at the local path is uploaded. duration is not sent; it travels through
        // the callback and is passed back to the view together with the returned string.
        activity.postUploadFile(new File(path), new JsonCallback<ResponseBean<String>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body() == null){
                    return;
                }
                if (response.body().code == 100){
                    // data holds the string the server returns for the uploaded audio, paired here
                    // with the caller's duration.
                    view.sucessUploadYLYFile(response.body().data,duration);
                }else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 踢出乘客，目前只组装参数，不提交请求
     */
    public void postKickOut(String orderId){
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);

    }

    /**
     * 司机 放弃返空
     */
    public void abandonFree(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // As with the other confirmation calls, only msg is forwarded: to sucessAbandonFree on
        // code 100, or to error otherwise.
        activity.postData("/fride/abandon_free", map, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    view.sucessAbandonFree(response.body().msg);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 发起收款
     */
    public void sendPay(String id, String price) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // price is posted as the caller formatted it; no conversion or check happens here.
        map.put("price",price);
        activity.postData("/fride/send_pay", map, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    view.sucessSendPay(response.body().msg);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 司机 已前往乘客地
     */
    public void goToPassenger(String id, String fridId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("fride_id", fridId);
        activity.postData("/fride/go_to_passenger", map, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().code == 100) {
                    view.sucessGoToPassenger(response.body().msg);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 司机 确认乘客上车
     */
    public void confirmUserAboard(String orderId,String placeAddress,String placeLat,String placeLng) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        // The pickup address and coordinates are sent as strings next to the order id, with no
        // validation or formatting by the presenter.
        map.put("place_address",placeAddress);
        map.put("place_lat",placeLat);
        map.put("place_lng",placeLng);
        activity.postData("/fride/confirm_user_aboard", map, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().code == 100) {
                    view.sucessConfirmUserAboard(response.body().msg);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }
}
