package uyl.cn.kyddrive.event;

/**
 * Description 发送消息事件
 */

public class CallSendMessageEvent {
}
