/*
 * Renders a payment message row from TalkOrderDefaultPayBean. It also uses the order details held
 * by the chat view model passed in at construction to add a line for any extra red-packet amount
 * owed by the message's sender. onBind first fills the notice, unit, price and fee texts, then
 * scans the order's user list. It relies on the view fields that initView looks up.
 */
package com.bririra.order.ctc.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bririra.order.R;
import com.bririra.order.base.BaseChatViewModel;
import com.bririra.order.bean.OrderDetailData;
import com.bririra.order.bean.TalkOrderDefaultPayBean;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.viewholder.CustomViewHolder;

import java.util.List;

public class PayWeiyueSuccessHolder extends CustomViewHolder<TalkOrderDefaultPayBean> {

    private TextView postion_name, tv_item_chat_pay_price, tvItemChatYuan, tvFEE, tvRedPacket;
    BaseChatViewModel viewModel;

    public PayWeiyueSuccessHolder(View itemView, Object data) {
        super(itemView, data);
        // The constructor's data argument is expected to be a BaseChatViewModel; any other type
        // throws ClassCastException here.
        this.viewModel = (BaseChatViewModel) data;
    }

    @Override
    public void onBind(ItemMessage<TalkOrderDefaultPayBean> data) {
        super.onBind(data);
        TalkOrderDefaultPayBean customData = data.customData;
        if (customData != null) {
            //通知信息
            postion_name.setText(customData.getM());
            //金额单位
            tvItemChatYuan.setText("元");
            //行程费用
            tv_item_chat_pay_price.setText(customData.getPRICE());
            //费用
            tvFEE.setText(customData.getFEE());
        }

        // Any failure below, such as missing order details or a red_price that is not a number, is
        // only logged, and tvRedPacket keeps its previous visibility.
        try {
            //取出是否存在红包再支付
            int senderId = data.user_id;
            float RedPacket = 0f;
            List<OrderDetailData.UserListBean> user_list = viewModel.orderDetails.getUser_list();
            // If several entries share the sender's uid, the last one with a non-empty red_price
            // wins; for example, red_price "3.5" gives 3.5.
            for (OrderDetailData.UserListBean userListBean : user_list) {
                if (userListBean.getUid() == senderId && !TextUtils.isEmpty(userListBean.getRed_price())) {
                    RedPacket = Float.valueOf(userListBean.getRed_price());
                }
            }
            //存在红包时显示需另外支付的红包金额
            if (RedPacket > 0f) {
                tvRedPacket.setVisibility(View.VISIBLE);
                // %.2f rounds to two decimals, so 3.5 shows as 3.50.
                tvRedPacket.setText(String.format("红包另支付%.2f元", RedPacket));
            } else {
                tvRedPacket.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void initView(View itemView) {
        postion_name = itemView.findViewById(R.id.postion_name);
        tv_item_chat_pay_price = itemView.findViewById(R.id.tv_item_chat_pay_price);
        tvItemChatYuan = itemView.findViewById(R.id.tvItemChatYuan);
        tvFEE = itemView.findViewById(R.id.tvFEE);
        tvRedPacket = itemView.findViewById(R.id.tvRedPacket);
    }
}
