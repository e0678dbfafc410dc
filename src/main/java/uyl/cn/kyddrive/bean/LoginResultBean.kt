/*
 * Pairs an Int status with a token string in a Serializable, read-only record.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

data class LoginResultBean(
        val status: Int,
        val token: String
):Serializable
