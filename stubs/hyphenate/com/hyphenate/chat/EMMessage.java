// Stand-in for Easemob's com.hyphenate.chat.EMMessage (hyphenate-chat): a text message, sent through or received from
// the server stand-in's chat relay.
package com.hyphenate.chat;

import java.util.UUID;

public class EMMessage {
    public enum Type { TXT }

    public enum ChatType { Chat, GroupChat }

    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    private long msgTime = System.currentTimeMillis();

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    static EMMessage received(String msgId, String from, String to, String chatType, String text, long time) {
        EMMessage message = new EMMessage();
        message.msgId = msgId;
        message.from = from;
        message.to = to;
        message.chatType = ChatType.valueOf(chatType);
        message.body = new EMTextMessageBody(text);
        message.msgTime = time;
        return message;
    }

    /**
     * Always TXT in this stub, as it makes only text messages; the real SDK returns the type the
     * message was created with.
     */
    public Type getType() {
        return Type.TXT;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTo() {
        return to;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
