/*
 * Holds one record of company, contact, picture, link, title, fee and timing fields as read-only
 * properties, and can be serialized as a whole.
 */
package com.bradaria.hjcdriver.bean

import java.io.Serializable

/**
 * equals, hashCode and copy cover all 23 constructor properties; fee is kept as text while the
 * times are Ints.
 */
data class ADResultBean(
    val admin_id: Int,
    val aid: Int,
    val cid: Int,
    val company_name: String,
    val company_person: String,
    val company_phone: String,
    val create_time: Int,
    val day_num: Int,
    val discount_id: Int,
    val end_time: Int,
    val fee: String,
    val id: Int,
    val is_admin: Int,
    val is_current: Int,
    val picture: String,
    val pid: Int,
    val platform: Int,
    val send_app: Int,
    val sort_order: Int,
    val start_time: Int,
    val title: String,
    val type: Int,
    val url: String
):Serializable
