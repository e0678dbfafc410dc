/*
 * Gives received image messages the shared incoming image holder, with a null payload so it can be
 * built from an item view alone.
 */
package com.bririra.ylmm.message.viewholder.defaultholder;

import android.view.View;

import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.viewholder.IncomingImageImageMessageViewHolder;

public class DefaultIncomingImageMessageViewHolder extends IncomingImageImageMessageViewHolder<MessageContentType.Image> {

    public DefaultIncomingImageMessageViewHolder(View itemView) {
        super(itemView, null);
    }
}
