/*
 * Holds sharing strings in var properties, so each can be reassigned after construction.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

data class InviteResultBean(
        var invite_url: String,
        var img: String,
        var share_title: String,
        var share_content: String,
        var qrcode: String
) : Serializable
