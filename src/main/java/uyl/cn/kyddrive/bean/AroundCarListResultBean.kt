/*
 * Serializable holder for one nearby car, with latitude, longitude and direction carried as
 * strings.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

data class AroundCarListResultBean(
    val headimg: String,
    val id: String,
    val is_carry: Int,
    val lat: String,
    val lng: String,
    val direction: String,
    val name: String,
    val phone: String,
    val uuid: String
) : Serializable
