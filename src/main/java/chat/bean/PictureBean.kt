/*
 * Wraps one nullable picture URL string; null is allowed.
 */
package chat.bean

data class PictureBean(var URL:String?)
