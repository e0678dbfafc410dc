package uyl.cn.kyddrive.event;

/**
 * 订单取消通知
 */
public class OrderCancelEvent {
}
