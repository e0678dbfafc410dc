package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * @description 版本检测信息
 */
data class VersionCheckBean(
    val android: String, val constraint: Int, val create_time: String, val description: String, val id: String, val ios: String,
    val oversion: String, val type: String, val version: String
) : Serializable
