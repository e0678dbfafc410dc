package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 通道里开始说话的司机
 */
data class ChannelStartSpeakBean(
    val name: String?,
    val car_number: String?,
    val headimg: String?
) : Serializable
