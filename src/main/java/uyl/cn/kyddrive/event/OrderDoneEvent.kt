package uyl.cn.kyddrive.event

/**
 * 订单完成事件
 */
class OrderDoneEvent {
}
