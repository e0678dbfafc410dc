/*
 * Wraps a single read-only string, temp, in a serializable data class.
 */
package com.bradaria.hjcdriver.bean

import java.io.Serializable

data class AResultBean(
    val temp: String
): Serializable
