// Stand-in for Easemob's com.hyphenate.chat.EMChatManager (hyphenate-chat): sends messages through the server
// stand-in's chat relay and keeps the listeners that EMClient hands received messages to.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Sent in the background; a message sent while logged out is dropped, as the real SDK fails it. */
    public void sendMessage(EMMessage message) {
        client.send(message);
    }
}
