/*
 * Holds a message's name, head and text, plus a mutable msg_type; the companion defines three type
 * values.
 */
package com.bradaria.hjcdriver.bean

import java.io.Serializable

data class MessageBean(
    val name: String,
    val head: String,
    val msg: String,
    var msg_type: Int
) :Serializable{
    companion object {
        val MSG_SYSTEM = 0
        val MSG_FRIENDS = 1
        val MSG_GROUP = 2
    }
}
