/*
 * Binds a ReceiveAdBean chat message by copying its M text into one text view cached by initView;
 * a null customData leaves the view unchanged.
 */
package com.bririra.order.ctc.holder;

import android.view.View;
import android.widget.TextView;

import com.bririra.order.R;
import com.bririra.order.bean.ReceiveAdBean;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.viewholder.CustomViewHolder;

public class ReceiveAdHolder extends CustomViewHolder<ReceiveAdBean> {

    private TextView postion_name;

    /**
     * The data argument goes to the base class and is not kept here.
     */
    public ReceiveAdHolder(View itemView, Object data) {
        super(itemView, data);

    }

    @Override
    public void onBind(ItemMessage<ReceiveAdBean> data) {
        super.onBind(data);
        ReceiveAdBean customData = data.customData;
        if (customData != null) {
            //通知信息
            postion_name.setText(customData.M);
        }

    }

    @Override
    public void initView(View itemView) {
        postion_name = itemView.findViewById(R.id.postion_name);
    }
}
