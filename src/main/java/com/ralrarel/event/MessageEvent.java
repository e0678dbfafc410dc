/*
 * Generic event that pairs a fixed TYPE tag with an optional payload of type T. Only a constructor
 * sets the type. The message can be given up front or filled in later through setMessage.
 */
package com.ralrarel.event;

public class MessageEvent<T> {

    /**
     * Leaves message null, so getMessage returns null until setMessage is called.
     */
    public MessageEvent(TYPE type) {
        this.type = type;
    }

    public MessageEvent(TYPE type, T message) {
        this.type = type;
        this.message = message;
    }

    public TYPE getType() {
        return type;
    }

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }

    public enum TYPE {
        CHANNEL_COMMAND_INFO, // 指令通知
        CHANNEL_CREATE, // 创建房间成功，进入房间（进入到房间准备页面）
        CHANNEL_OPEN, // 打开房间👌
        CHANNEL_CLOSE, // 关闭房间👌
        CHANNEL_JOIN, // 用户加入讲话中👌
        CHANNEL_EXIT, // 用户退出讲话中👌
        CHANNEL_MEMBER_REMOVE, // 删除员工👌
        CHANNEL_MEMBER_INVITE, // 新增员工（房间邀请）👌
        CHANNEL_ROOM_ENTER, // 进入频道房间后👌
        CHANNEL_ROOM_EXIT, // 退出频道房间👌
        CHANNEL_SET_TOP, // 置顶👌
        CHANNEL_SET_LISTEN, // 置听👌
        CHANNEL_SET_MUTE, // 置静👌
        CHANNEL_SPEAK_START, // 开始讲话👌
        CHANNEL_SPEAK_FINISH, // 停止讲话👌
        DRIVER_STATUS, // 司机上下班状态
        ORDER_FINISH, // 完成订单
        ORDER_CANCEL,// 取消订单
    }

    private TYPE type;
    private T message;
}
