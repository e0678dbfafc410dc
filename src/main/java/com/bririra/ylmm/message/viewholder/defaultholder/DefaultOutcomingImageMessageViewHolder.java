/*
 * Gives sent image messages the shared outgoing image holder, with a null payload so it can be
 * built from an item view alone.
 */
package com.bririra.ylmm.message.viewholder.defaultholder;

import android.view.View;

import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.viewholder.OutcomingImageImageMessageViewHolder;

public class DefaultOutcomingImageMessageViewHolder extends OutcomingImageImageMessageViewHolder<MessageContentType.Image> {

    public DefaultOutcomingImageMessageViewHolder(View itemView) {
        super(itemView, null);
    }
}
