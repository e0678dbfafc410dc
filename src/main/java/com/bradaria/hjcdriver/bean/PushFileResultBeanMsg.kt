/*
 * Immutable Serializable holder of five strings, with data-class equality, hashing and copy.
 */
package com.bradaria.hjcdriver.bean

import java.io.Serializable

data class PushFileResultBeanMsg(val content: String, val filename: String,
                                 val id: String,  val info: String,  val type: String) : Serializable
