/*
 * Mutable track point; the coordinates are nullable Strings, and the time is a Long that defaults
 * to 0.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 轨迹点：经纬度和定位的时间（毫秒）
 */
class WayPointBean : Serializable {
    var lat: String? = null
    var lng: String? = null
    var timeStamp: Long = 0
}
