/*
 * Payload holding a single nullable URL string.
 */
package chat.bean

data class OrderNewUserAddBean1(var URL: String?)
