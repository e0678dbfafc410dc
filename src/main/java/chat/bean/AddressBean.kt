/*
 * Serializable record of a name, an address, its id and type, and a phone number.
 */
package chat.bean

import java.io.Serializable

data class AddressBean(
    var NAME: String,
    var ADDRESS: String,
    var ADDRESSID: String,
    var ADDRESSTYPE: String,
    var PHONE: String
) : Serializable
