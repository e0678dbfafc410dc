package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 地区
 */
data class RegionResultBean(
    val id: Int,
    val name: String,
    var pinyin: String
    ): Serializable
