/*
 * Holds one order record as non-null fields for place, target, audio, users and status; it is
 * Serializable, so instances can be written with Java serialization.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * equals, hashCode and copy cover every constructor field, including the mutable isPlaying and
 * proxyUrl, so changing one changes equality; serializing also requires each UserListBean to be
 * serializable.
 */
data class OrderListResultBean(
        val audio: String,
        val audio_length: String,
        val issue_time: String,
        val order_id: String,
        val place_address: String,
        val place_name: String,
        val place_phone: String,
        val receive_time: String,
        val vm_mobile: String,
        val status: Int,
        val status_name: String,
        val target_address: String,
        val target_name: String,
        val type: Int,
        val source: Int,
        val payment: Int,
        val image: String,
        val user_list: List<UserListBean>,
        val create_time: String,
        var proxyUrl: String,
        val isCheck: Boolean,
        var isPlaying: Boolean,
        var jiequ_audio: String,
        var jiequ_audio_length: String,
        var channel: Int
) : Serializable {
}
