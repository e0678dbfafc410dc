/*
 * Callbacks the group chat screen implements so request results can be delivered: one error method
 * plus one success method per request, each carrying parsed data or a message string.
 */
package uyl.cn.kyddrive.jingang.v;

import com.bririra.order.bean.OrderDetailData;

import java.util.ArrayList;

import chat.bean.TalkHistoryBean;

/**
 * 顺风车（返空）群聊页面
 */
public interface ChatGroupView {

    void error(String errorMsg);

    void sucessFreeOrderDetail(OrderDetailData data);

    void sucessPush(ArrayList<TalkHistoryBean> historys);

    void sucessPushAndInsert(String msg);

    void sucessUploadYLYFile(String response, String duration);

    void sucessAbandonFree(String msg);

    void sucessSendPay(String msg);

    void sucessGoToPassenger(String msg);

    void sucessConfirmUserAboard(String msg);
}
