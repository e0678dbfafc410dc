package uyl.cn.kyddrive.bean

/**
 * 待审核红点：type 1 显示
 */
data class RedDotBean(val type: Int)
