/*
 * Binds a chat message carrying TalkRedPacketPassiveData into a list row: initView looks up the
 * two text views once, and onBind fills them from the message's custom data each time a message is
 * bound.
 */
package com.bririra.order.ctc.holder;

import android.view.View;
import android.widget.TextView;

import com.bririra.order.R;
import com.bririra.order.bean.TalkRedPacketPassiveData;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.viewholder.CustomViewHolder;

public class InviteRedHolder extends CustomViewHolder<TalkRedPacketPassiveData> {

    private TextView postion_name, msg_item_order_driver_price;

    public InviteRedHolder(View itemView, Object data) {
        super(itemView, data);
    }

    @Override
    public void onBind(ItemMessage<TalkRedPacketPassiveData> data) {
        super.onBind(data);
        TalkRedPacketPassiveData customData = data.customData;
        if (customData != null) {
            // 文本
            postion_name.setText(customData.getM());
            // 费用
            msg_item_order_driver_price.setText(customData.getP().getPRICE());
        }
    }

    @Override
    public void initView(View itemView) {
        postion_name = itemView.findViewById(R.id.postion_name);
        msg_item_order_driver_price = itemView.findViewById(R.id.msg_item_order_driver_price);
    }
}
