package uyl.cn.black.bean

/**
 * 车牌号检查结果，status为2时车牌号未在平台注册
 */
data class StatusBean(var status: Int)
