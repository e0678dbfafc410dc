/*
 * Serializable value holder pairing an id and rank with today's order count; today's distance and
 * time are kept as strings.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

data class SelfInfo(
    val id: Int,
    val rank: Int,
    val today_order_total: Int,
    val today_total_distance: String,
    val today_time: String
) : Serializable
