package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 顺风车订单首页
 */
data class OrderSFCResultBean(
    val list: ArrayList<OrderSFCListResultBean>,
    val orders: ArrayList<OrderSFCListResultBean>
    ): Serializable
