/*
 * Holds one chat message as a serializable data class: its id, type, text, media details, send
 * status, time, ad fields and an optional linked talk-history record.
 */
package chat.activity

import chat.bean.TalkHistoryBean
import java.io.Serializable

/**
 * Every property is a mutable var, and equals and hashCode compare all of them, including both
 * flags.
 */
data class LMMessage(
    var id: String, //消息id
    var msgType: Int,
    var showText: String?,
    var url: String?,
    var sentStatus: Int,//消息发送状态
    var fromUUID: String?,
    var sentTime: Int,//消息时间
    var localPath: String,
    var duration: String,
    var extra: String,
    var height:String,
    var width:String,
    var adsType:String?,
    var adsAds:String?,
    var adsName:String?,
    var content:String?,
    var talkBean: TalkHistoryBean?,
    var isShowTime:Boolean,
    var isFromLocal:Boolean
) : Serializable
