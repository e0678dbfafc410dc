package com.bririra.order.ctc

/**
 * Order/isYingda 的结果：type 为 1 时司机还未应答，提示转单
 */
class DriveReply {
    var type: Int = 0
}
