package chat.bean

/**
 * All three fields are immutable and non-null; equality and hashing compare all three.
 */
data class TalkHistoryUser(val headimg: String, val id: String, val name: String)
