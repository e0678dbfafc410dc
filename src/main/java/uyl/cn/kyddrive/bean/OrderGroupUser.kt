/*
 * One user entry of a group order; only myTalkStatus is mutable.
 */
package uyl.cn.kyddrive.bean

data class OrderGroupUser (val headimg:String, val id:String, val order_id:String, val uid:String, var myTalkStatus:Int,val uuid:String)
