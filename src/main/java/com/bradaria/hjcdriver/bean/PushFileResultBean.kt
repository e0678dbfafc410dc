/*
 * Holds an Int code, a PushFileResultBeanMsg payload and a time string.
 */
package com.bradaria.hjcdriver.bean

import java.io.Serializable

data class PushFileResultBean(
    val code: Int,
    val msg: PushFileResultBeanMsg,
    val time: String
) : Serializable
