package chat.bean

import java.io.Serializable

/**
 * 一条聊天记录的公共字段：S 记录类型，M 提示文字（推送和会话列表显示的内容）。
 * 各类记录（文字、语音、图片、位置……）继承它，并把内容放在自己的 P 里。
 */
open class TalkBaseRecordBean : Serializable {
    var S: Int = 0
    var M: String? = null
}
