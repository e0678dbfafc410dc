/*
 * Holds one coupon record with every field, including money amounts, limits, times and flags,
 * typed as String, so callers parse any numbers or dates themselves; Serializable allows Java
 * serialization of instances.
 */
package com.bradaria.hjcdriver.bean

import java.io.Serializable

data class CouponListBean(
    val ad_money: String,
    val ad_name: String,
    val aid: String,
    val cid: String,
    val end_time: String,
    val had_receive: String,
    val id: String,
    val is_ads: String,
    val limit_type: String,
    val min_amount: String,
    val minus_money: String,
    val online_time: String,
    val pid: String,
    val send_number: String,
    val send_type: String,
    val start_time: String,
    val status: String,
    val title: String,
    val type: String,
    val user_type: String
) : Serializable
