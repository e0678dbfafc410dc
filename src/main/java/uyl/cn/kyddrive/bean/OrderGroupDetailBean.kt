/*
 * Immutable holder for one group order's details, combining vehicle, driver, pickup (place_*) and
 * destination (target_*) fields with the users listed in user_list.
 */
package uyl.cn.kyddrive.bean

/**
 * Coordinates, price and timestamps are kept as strings; only count, status and total_count are
 * Ints.
 */
data class OrderGroupDetailBean(val aid:String,
    val car_brand:String,
    val car_number:String,
    val cid:String,
    val complete_time:String,
    val count:Int,
    val create_time:String,
    val driver_id:String,
    val headimg:String,
    val id:String,
    val is_temp:String,
    val leave_time:String,
    val leave_timestamp:String,
    val order_sn:String,
    val pid:String,val place_lat:String,val place_lng:String,val place_name:String,val price:String,val status:Int,val target_lat:String,val target_lng:String,
    val target_name:String,val total_count:Int,val schedule_time:String,val type:String,val uid:String,
    val user_list:List<OrderGroupUser>)
