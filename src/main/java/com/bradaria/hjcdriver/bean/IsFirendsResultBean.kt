/*
 * Pairs an Int is_friend flag with a car_number string.
 */
package com.bradaria.hjcdriver.bean

import java.io.Serializable

data class IsFirendsResultBean(
    val is_friend: Int,
    val car_number: String
) : Serializable
