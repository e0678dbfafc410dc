/*
 * Immutable serializable record of one user's headimg, name and uid, all strings.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

data class FlashTalkBeanUser(
        val headimg: String,
        val name: String,
        val uid: String
) : Serializable
