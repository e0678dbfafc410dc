/*
 * Payload with an optional head image URL, a price and a fee.
 */
package chat.bean

data class OrderNewUserAddBean(
    var HEADURL: String?,
    var PRICE: String?,
    var FEE: String?
)
