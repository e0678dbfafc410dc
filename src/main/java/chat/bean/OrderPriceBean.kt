/*
 * Payload holding a single price string declared non-null.
 */
package chat.bean

data class OrderPriceBean(var PRICE: String)
