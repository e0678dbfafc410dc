package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 县圈未读消息数
 */
data class XianquanRedDotBean(
    val num: Int
) : Serializable
