package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 收款记录：type "1" 其他方式叫车；pay_type 2 云闪付，其他微信；pay_time 为秒
 */
data class CollectionRecordBean(
    val type: String,
    val order_id: String,
    val channel: Int,
    val pay_type: Int,
    val pay_price: String,
    val pay_time: Long?
) : Serializable
