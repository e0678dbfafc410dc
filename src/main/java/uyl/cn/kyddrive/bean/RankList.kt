/*
 * One ranking row: today's order count as Int, with today's distance and time kept as strings.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

data class RankList(
    val headimg: String,
    val id: Int,
    val name: String,
    val today_order_total: Int,
    val today_total_distance: String,
    val today_time: String
) : Serializable
