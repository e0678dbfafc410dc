package uyl.cn.black.bean

/**
 * 被拉黑的乘客，id用于移出黑名单；channel为叫单方式
 */
data class BlackUserBean(
    var id: Int,
    var name: String?,
    var place_address: String?,
    var target_address: String?,
    var channel: Int,
    var order_id: String,
    var create_time: String?
)
