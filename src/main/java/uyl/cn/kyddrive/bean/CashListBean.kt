package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 收益提现：可提现余额、今日能否提现（type 1 可以）和提现记录
 */
data class CashListBean(
    val type: Int,
    val money: String,
    val list: List<CashData>?
) : Serializable {

    /**
     * pay_type 1 微信 2 支付宝；type 1 已到账 2 审核中 3 已驳回；create_time 为秒
     */
    data class CashData(
        val pay_type: Int,
        val type: Int,
        val money: String,
        val create_time: Long
    ) : Serializable
}
