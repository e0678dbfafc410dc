/*
 * Pairs a point string with an address string; neither may be null.
 */
package chat.bean

data class PostionBean (var POINT: String, var ADDRESS:String)
