package chat.bean

/**
 * headimg can be reassigned, while id and name stay fixed; all three count in equality.
 */
data class TalkHistoryDriver(var headimg:String,val id:String,val name:String)
