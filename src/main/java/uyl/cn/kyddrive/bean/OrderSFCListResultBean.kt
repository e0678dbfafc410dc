package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 顺风车订单行程列表
 */
data class OrderSFCListResultBean(
    val aid: Int,
    val cid: Int,
    val complete_time: String,
    val count: Int,
    val create_time: String,
    val id: Int,
    val leave_time: String,
    val pid: Int,
    val place_lat: String,
    val place_lng: String,
    val place_name: String,
    val price: String,
    val schedule_time: String,
    val status: Int,
    val target_lat: String,
    val target_lng: String,
    val target_name: String,
    val total_count: Int,
    val type: Int,
    val uid: Int
    ): Serializable
