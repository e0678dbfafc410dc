/*
 * Driver profile nested in a chat message; only headimg can be reassigned.
 */
package chat.bean

import java.io.Serializable

data class TalkHistoryDriver(var headimg:String,val id:String,val name:String) : Serializable
