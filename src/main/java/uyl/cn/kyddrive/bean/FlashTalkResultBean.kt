/*
 * Immutable serializable order record with ids, addresses, type and status names, a numeric status
 * code, and a nested FlashTalkBeanUser, which is itself serializable.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

data class FlashTalkResultBean(
        val create_time: String,
        val id: String,
        val order_id: String,
        val place_address: String,
        val target_address: String,
        val type_name: String,
        val status: Int,
        val status_name: String,
        val user: FlashTalkBeanUser
) : Serializable
