package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 紧急联系人
 */
data class SOSConnectListResultBean(
    val create_time: Int,
    val id: Int,
    val name: String,
    val phone: String,
    val relation: String,
    val style: Int,
    val uid: Int
):Serializable
