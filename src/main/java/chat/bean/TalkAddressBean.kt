/*
 * Serializing this object also serializes P, so AddressBean must be Serializable.
 */
package chat.bean

import java.io.Serializable

 data class TalkAddressBean(var P:AddressBean,var M:String,var S:String): Serializable{

 }
