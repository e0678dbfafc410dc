package com.bririra.ylmm.message.viewholder;

import com.bririra.ylmm.message.MessagesListStyle;

/**
 * A built-in holder of the message list; the list applies its style once the holder is made.
 */
public interface DefaultMessageViewHolder {

    void applyStyle(MessagesListStyle style);
}
