/*
 * Holds a trip's start and destination coordinates and names, a count, two departure times and a
 * price, all as mutable strings.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

data class CreateSFCRequestBean(
        var place_lat: String,
        var place_lng: String,
        var place_name: String,
        var target_lat: String,
        var target_lng: String,
        var target_name: String,
        var total_count: String,
        var leave_time: String,
        var leave_time2: String,
        var price: String
) : Serializable
