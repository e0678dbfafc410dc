package uyl.cn.kyddrive.event;

/**
 * Description 已阅读消息
 */

public class MessageReadEvent {
}
