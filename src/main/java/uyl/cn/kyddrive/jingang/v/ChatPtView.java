/*
 * Callbacks the screen implements for order details, chat history, an upload result carrying flag,
 * length and remind strings, a cancel result with a status, and two payment results.
 */
package uyl.cn.kyddrive.jingang.v;

import com.bririra.order.bean.OrderDetailData;

import java.util.ArrayList;

import chat.bean.TalkHistoryBean;
import uyl.cn.kyddrive.jingang.bean.PayWechatData;

/**
 * 跑腿取送聊天页面
 */
public interface ChatPtView {

    void error(String errorMsg);

    void sucessOrderInfo(OrderDetailData data);

    void sucessPush(ArrayList<TalkHistoryBean> historys);

    void sucessUploadYLYFile(int flag, String response, String timeLength, String remind);

    void sucessOrderCancel(String message, int status);

    void sucess(String msg);

    void sucessPayWechat(PayWechatData model);

    void sucessAlipay(String result);
}
