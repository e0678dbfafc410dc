/*
 * Binds received text messages through the shared incoming text holder, passing a null payload to
 * its constructor.
 */
package com.bririra.ylmm.message.viewholder.defaultholder;

import android.view.View;

import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.viewholder.IncomingTextMessageViewHolder;

public class DefaultIncomingTextMessageViewHolder extends IncomingTextMessageViewHolder<IMessage> {
    public DefaultIncomingTextMessageViewHolder(View itemView) {
        super(itemView, null);
    }
}
