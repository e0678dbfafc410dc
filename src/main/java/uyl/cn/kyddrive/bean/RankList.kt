package uyl.cn.kyddrive.bean

/**
 * One ranking entry; distance and time stay strings, only the order total is Int.
 */
data class RankList(
    val headimg: String,
    val id: Int,
    val name: String,
    val today_order_total: Int,
    val today_total_distance: String,
    val today_time: String
)
