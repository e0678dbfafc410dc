/*
 * Binds sent text messages through the shared outgoing text holder, passing a null payload to its
 * constructor.
 */
package com.bririra.ylmm.message.viewholder.defaultholder;

import android.view.View;

import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.viewholder.OutcomingTextMessageViewHolder;

public class DefaultOutcomingTextMessageViewHolder extends OutcomingTextMessageViewHolder<IMessage> {
    public DefaultOutcomingTextMessageViewHolder(View itemView) {
        super(itemView, null);
    }
}
