/*
 * Serializable data class for the cash-center response; list is nullable, so a missing record list
 * must be handled before iterating.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 提现中心：邀请奖励余额、今日能否提现（type 1 可以）和奖励记录
 */
data class CashCenterBean(
    val type: Int,
    val money: String,
    val list: List<CashData>?
) : Serializable {

    data class CashData(
        val headimg: String,
        val name: String,
        val money: String,
        val create_time: String
    ) : Serializable
}
