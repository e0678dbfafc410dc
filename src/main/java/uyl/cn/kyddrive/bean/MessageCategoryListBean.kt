package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * 同一天的一组消息
 */
data class MessageCategoryListBean(val list: List<MessageCategoryBean>) : Serializable
