/*
 * Serializable holder of eight strings plus a mutable isClick flag, false by default, which also
 * counts in equality.
 */
package com.bradaria.hjcdriver.bean

import java.io.Serializable

data class WalletCouponListBean(
        val amount: String, val end_time: String, val limit_type: String,
        val minus: String, val status: String, val title: String, val type: String,
        val qrcode: String,var isClick:Boolean = false
) : Serializable
