package com.bririra.ylmm.message;

import com.bririra.ylmm.message.commons.models.IMessage;

/**
 * Decides whether a content type registered in {@link MessageHolders} is the one that shows a
 * message.
 */
public interface ContentChecker<MESSAGE extends IMessage> {

    /**
     * @param message the message to show
     * @param type    the type number it was registered with
     */
    boolean hasContentFor(MESSAGE message, int type);
}
