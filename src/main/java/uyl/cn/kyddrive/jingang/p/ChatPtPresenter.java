/*
 * Drives the passenger-side chat screen by calling order endpoints through the BaseActivity and
 * reporting to a ChatPtView. Most methods build a string map and post it with postDataUser. When
 * the body is not null, those methods send code 100 results to a view success method and any other
 * code's msg to view.error. getOrderInfo and orderDiscountsPrice pass on only code 100 and drop
 * other replies without telling the view. File upload goes through postUploadFile, and alipay
 * makes no request: it assembles and signs a payment string locally and hands it straight to the
 * view.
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

import uyl.cn.kyddrive.alapi.OrderInfoUtil2_0;
import uyl.cn.kyddrive.jingang.bean.OrderCancelData;
import uyl.cn.kyddrive.jingang.bean.PayWechatData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.callbck.JsonCallback;
import uyl.cn.kyddrive.jingang.v.ChatPtView;

/**
 * 聊天页面逻辑层
 */
public class ChatPtPresenter {

    /**
     * These fields have package access, so other classes in this package can reach them directly.
     * The callbacks read view when the reply arrives, not when the request is made.
     */
    BaseActivity activity;
    ChatPtView view;

    public ChatPtPresenter(BaseActivity activity, ChatPtView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取订单信息
     */
    public void getOrderInfo(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        activity.postDataUser("/porder/order_info", map, new DialogCallback<ResponseBean<OrderDetailData>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<OrderDetailData>> response) {
                if (response.body() == null) {
                    return;
                }

                // A code other than 100 is ignored here, so for a failed lookup the view gets
                // neither data nor an error.
                if (response.body().code == 100) {
                    view.sucessOrderInfo(response.body().data);
                }
            }
        });
    }

    /**
     * 获取群记录
     */
    public void getPush(String orderId, int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        // The order id is sent under the key id here, not order_id as in most other calls in this
        // class.
        map.put("id", orderId);
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pageSize));
        activity.postDataUser("/porder/get_push", map, new DialogCallback<ResponseBean<ArrayList<TalkHistoryBean>>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<ArrayList<TalkHistoryBean>>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    view.sucessPush((ArrayList<TalkHistoryBean>) response.body().data);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 上传聊天文件
     */
    public void postUploadYLYFile(int type, String file, String duration, String pushContent) {
        // Only the file is uploaded. type, duration and pushContent stay on the device and are
        // given back to the view with the returned string.
        activity.postUploadFile(new File(file), new JsonCallback<ResponseBean<String>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body() == null) {
                    return;
                }
                // Success also needs a non-null data string. A code 100 reply without one is
                // reported through view.error with its msg.
                if (response.body().code == 100 && response.body().data != null) {
                    view.sucessUploadYLYFile(type, response.body().data, duration, pushContent);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 添加群聊记录
     */
    public void pushAndInsert(String orderId, String pPhow, String content, String pushContent, String type, String style) {
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("p_show", pPhow);
        map.put("content", content);
        map.put("push_content", pushContent);
        map.put("type", type);
        map.put("style", style);
        activity.postDataUser("/porder/push_and_insert", map, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().code == 100) {
                    // pushAndInsert, turnBuyDown, confirmBuyPrice, setQusongOrder and
                    // setUserToStar all report success through this same view.sucess. The view
                    // therefore receives only the msg text and cannot tell from the call which
                    // request finished.
                    view.sucess(response.body().msg);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 用户取消下单
     */
    public void cancelOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        activity.postDataUser("/porder/cancelOrder", map, new DialogCallback<ResponseBean<OrderCancelData>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<OrderCancelData>> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().code == 100) {
                    // On success the view gets both the msg and the is_pay value read from the
                    // OrderCancelData in data.
                    view.sucessOrderCancel(response.body().msg,response.body().data.getIs_pay());
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 用户确认购买
     */
    public void turnBuyDown(String orderId, String pId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        // pId is posted as push_id together with the order id; confirmBuyPrice below sends the
        // same two fields to a different endpoint.
        map.put("push_id", pId);
        activity.postDataUser("/porder/turn_buy_down", map, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().code == 100) {
                    view.sucess(response.body().msg);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 用户确认报价
     */
    public void confirmBuyPrice(String orderId, String pId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("push_id", pId);
        activity.postDataUser("/porder/confirm_buy_price", map, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().code == 100) {
                    view.sucess(response.body().msg);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 订单费用计算
     */
    public void orderDiscountsPrice(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        // type is always sent as 1 for this fee calculation, and the result is read as
        // PayWechatData.
        map.put("type", "1");
        activity.postDataUser("/porder/order_discounts_price", map, new DialogCallback<ResponseBean<PayWechatData>>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean<PayWechatData>> response) {
                if (response.body() == null) {
                    return;
                }
                // As in getOrderInfo, replies with any code other than 100 are dropped without
                // calling the view.
                if (response.body().code == 100) {
                    view.sucessPayWechat(response.body().data);
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void alipay(String orderId, String payPrice) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("price", payPrice);

        Map<String, String> keyValues = OrderInfoUtil2_0.buildOrderParamMap("YOUR_ALIPAY_APP_ID", true, orderId, payPrice);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(keyValues);

        String privateKey = "YOUR_RSA_PRIVATE_KEY";

        String sign = OrderInfoUtil2_0.getSign(keyValues, privateKey, true);
        // The order string is the encoded parameters, an ampersand, then the signature. It is
        // handed to the view synchronously, and no server call is made by this method.
        final String orderInfo = orderParam + "&" + sign;
        view.sucessAlipay(orderInfo);
    }

    /**
     * 发起配送
     */
    public void setQusongOrder(String orderId, String placeAddress, String targetAddress, String scheduleTime, String issueTime, String goodsWeight, String goodsType, String img1, String img2, String img3, String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("place_address", placeAddress);
        map.put("target_address", targetAddress);
        map.put("schedule_time", scheduleTime);
        map.put("issue_time", issueTime);
        map.put("goods_weight", goodsWeight);
        map.put("goods_type", goodsType);
        // The image values are posted as plain strings in the order given, as goods_img1 to
        // goods_img3; this method uploads no files itself.
        map.put("goods_img1", img1);
        map.put("goods_img2", img2);
        map.put("goods_img3", img3);
        map.put("remark", remark);

        activity.postDataUser("/porder/set_qusong_order", map, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    view.sucess(response.body().msg);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }

    /**
     * 用户对司机评价
     */
    public void setUserToStar(String id, String pushId, String star, String tags) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", id);
        map.put("push_id", pushId);
        map.put("star", star);
        // tags is posted under the key keys, and star is sent as the caller's string with no range
        // check here.
        map.put("keys", tags);

        activity.postDataUser("/porder/user_to_star", map, new DialogCallback<ResponseBean>(activity) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    view.sucess(response.body().msg);
                } else {
                    view.error(response.body().msg);
                }
            }
        });
    }
}
