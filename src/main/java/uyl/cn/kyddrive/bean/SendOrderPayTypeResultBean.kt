package uyl.cn.kyddrive.bean

import uyl.cn.kyddrive.jingang.bean.SimpleResponse
import java.io.Serializable

/*
*
* 发布订单选择支付方式
*
*   */

data class SendOrderPayTypeResultBean(val data: SendOrderPayTypeList) : SimpleResponse(), Serializable
