package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 发布订单可选的一种支付方式
 */
class SendOrderPayTypePaymentList : Serializable
