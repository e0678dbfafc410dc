package com.bririra.ylmm.message.viewholder;

import android.view.View;

import com.bririra.ylmm.message.commons.ViewHolder;
import com.bririra.ylmm.message.commons.models.ItemMessage;

/**
 * Holder of a registered custom message type. T is the type of the message's customData, which
 * MessageConvert parses from the content by this type argument, so a subclass must name it.
 * initView runs in this constructor, before the subclass's own constructor body.
 */
public abstract class CustomViewHolder<T> extends ViewHolder<ItemMessage<T>> {
    protected Object data;

    public CustomViewHolder(View itemView, Object data) {
        super(itemView);
        this.data = data;
        initView(itemView);
    }

    public abstract void initView(View itemView);

    @Override
    public void onBind(ItemMessage<T> data) {
    }
}
