package uyl.cn.kyddrive.bean

import java.io.Serializable

/*
*
* 发布订单选择支付方式
*
*  */

data class SendOrderPayTypeList(val payment_list: ArrayList<SendOrderPayTypePaymentList>) : Serializable
