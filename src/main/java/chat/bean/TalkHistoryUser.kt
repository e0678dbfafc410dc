/*
 * Holds a user's headimg, id and name as immutable, Serializable values compared by content.
 */
package chat.bean

import java.io.Serializable

data class TalkHistoryUser(val headimg: String, val id: String, val name: String) : Serializable
