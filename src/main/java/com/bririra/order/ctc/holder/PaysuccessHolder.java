/*
 * Renders a payment-success message row from ItemPaySuccessBean, reading its nested P fields for
 * the trip price and fee. It can also show an order-price-plus-surcharge breakdown. Through the
 * BaseChatViewModel given at construction, it adds a line for the sender's extra red-packet
 * amount. initView caches the fixed text views, while the breakdown views are looked up on every
 * bind because the layout may not contain them.
 */
package com.bririra.order.ctc.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bririra.order.R;
import com.bririra.order.base.BaseChatViewModel;
import com.bririra.order.bean.ItemPaySuccessBean;
import com.bririra.order.bean.OrderDetailData;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.viewholder.CustomViewHolder;

import java.util.List;

public class PaysuccessHolder extends CustomViewHolder<ItemPaySuccessBean> {

    private TextView postion_name, tv_item_chat_pay_price, tvItemChatYuan, tvFEE, tvRedPacket;
    BaseChatViewModel viewModel;

    public PaysuccessHolder(View itemView, Object data) {
        super(itemView, data);
        viewModel = (BaseChatViewModel) data;
    }

    @Override
    public void onBind(ItemMessage<ItemPaySuccessBean> data) {
        super.onBind(data);
        // A null customData skips all text and breakdown updates but still runs the red-packet
        // check below.
        ItemPaySuccessBean customData = data.customData;
        if (customData != null) {
            //通知信息
            postion_name.setText(customData.M);
            //金额单位
            tvItemChatYuan.setText("元");
            //行程费用
            tv_item_chat_pay_price.setText(customData.P.PRICE);
            //费用
            tvFEE.setText(customData.P.FEE);
            //订单价格+附加费
            View flex_price1 = itemView.findViewById(R.id.flex_price1);
            // An empty or null PLUSPRICE hides both breakdown rows; otherwise both show, e.g.
            // ORDERPRICE "20" and PLUSPRICE "5" display as "20元" and "5元".
            if (StringUtils.isEmpty(customData.P.PLUSPRICE)) {
                if (flex_price1 != null) {
                    itemView.findViewById(R.id.flex_price1).setVisibility(View.GONE);
                    itemView.findViewById(R.id.flex_price2).setVisibility(View.GONE);
                }
            } else {
                if (flex_price1!=null) {
                    itemView.findViewById(R.id.flex_price1).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.flex_price2).setVisibility(View.VISIBLE);
                    TextView tv_taxi_price = itemView.findViewById(R.id.tv_taxi_price);
                    TextView tv_plus_price = itemView.findViewById(R.id.tv_plus_price);
                    tv_taxi_price.setText(customData.P.ORDERPRICE + "元");
                    tv_plus_price.setText(customData.P.PLUSPRICE + "元");
                }
            }
        }
        try {
            //取出是否存在红包再支付
            int senderId = data.user_id;
            float RedPacket = 0f;
            // The last user entry whose uid matches the message's user_id and whose red_price is
            // non-empty sets the amount; errors, including an unparsable price, are only logged.
            List<OrderDetailData.UserListBean> user_list = viewModel.orderDetails.getUser_list();
            for (OrderDetailData.UserListBean userListBean : user_list) {
                if (userListBean.getUid() == senderId && !TextUtils.isEmpty(userListBean.getRed_price())) {
                    RedPacket = Float.valueOf(userListBean.getRed_price());
                }
            }
            //存在红包时显示需另外支付的红包金额
            if (RedPacket > 0f) {
                tvRedPacket.setVisibility(View.VISIBLE);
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
