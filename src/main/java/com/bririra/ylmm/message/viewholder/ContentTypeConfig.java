package com.bririra.ylmm.message.viewholder;

import com.bririra.ylmm.message.ContentChecker;

/**
 * One content type of the message list: its type number, the holder and layout of each side
 * (received, sent) and the checker that picks it for a message.
 */
public class ContentTypeConfig {
    public int type;
    public HolderConfig incomingConfig;
    public HolderConfig outcomingConfig;
    public ContentChecker checker;

    public ContentTypeConfig(int type, HolderConfig incomingConfig, HolderConfig outcomingConfig, ContentChecker checker) {
        this.type = type;
        this.incomingConfig = incomingConfig;
        this.outcomingConfig = outcomingConfig;
        this.checker = checker;
    }

    /**
     * A holder class, the payload its (View, Object) constructor gets, and the layout it binds.
     */
    public static class HolderConfig {
        public Class holder;
        public Object payload;
        public int layout;

        public HolderConfig(Class holder, Object payload, int layout) {
            this.holder = holder;
            this.payload = payload;
            this.layout = layout;
        }
    }
}
