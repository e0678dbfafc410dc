package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * @description 当月、今日以及总收入实体
 */
data class WalletEarnBean(
    val invite_money: String,
    val money: String,
    val month_invite_money: String,
    val month_money: String,
    val today_invite_money: String,
    val today_money: String,
    val today_total: String
) : Serializable
