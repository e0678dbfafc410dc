package com.bririra.order.event

/**
 * 电召订单取消反馈：action 0 打开反馈弹窗，1 投诉，2 提交反馈的区域 aid
 */
class CancelFeedBackEvent {
    var id: String = ""
    var action: Int = 0
    var pid: String = ""
    var cid: String = ""
    var aid: String? = null
}
