/*
 * Carries the location message text and the uid of the user it is meant for.
 */
package com.ralrarel.event;

/**
 * 请求把当前位置作为消息发给某个用户。
 */
public class SendLocationEvent {

    public String message;

    public String userUid;

    public SendLocationEvent(String message, String userUid) {
        this.message = message;
        this.userUid = userUid;
    }
}
