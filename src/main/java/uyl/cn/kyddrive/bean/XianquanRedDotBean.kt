package uyl.cn.kyddrive.bean

/**
 * 县圈未读数
 */
data class XianquanRedDotBean(val num: Int)
