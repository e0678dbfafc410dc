/*
 * Serializable holder for one notice-style entry: title, content, video, creation time and type
 * codes.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

data class AboutUsResultBean(
    val content: String,
    val create_time: Int,
    val id: Int,
    val notice_type: Int,
    val product_type: Int,
    val side_type: Int,
    val title: String,
    val video: String
) : Serializable
