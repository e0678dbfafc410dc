/*
 * Holds one order's details in a data class: the pickup party (place_*), the delivery party
 * (target_*), the driver, timestamps and money amounts. Coordinates and amounts are kept as
 * strings, so callers must parse them before doing arithmetic or mapping.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * Java serialization requires every property value to be serializable, including whatever runtime
 * value the Any-typed action_time holds. Type is the only var, so reassigning it changes the
 * generated equals and hashCode.
 */
data class OrderDetailGrabtBean(
    val action_time: Any,
    val aid: String,
    val audio: String,
    val audio_length: String,
    val car_number: String,
    val cid: String,
    val comments_status: String,
    val complete_time: String,
    val create_time: String,
    val d_aid: String,
    val d_cid: String,
    val d_pid: String,
    val discount_money: String,
    val driver_get_money: String,
    val driver_id: String,
    val driver_name: String,
    val driver_phone: String,

    val errand_type: Int,
    val headimg: String,
    val id: String,
    val issue_time: String,
    val order_id: String,
    val order_price: String,
    val payment: String,
    val pid: String,
    val place_address: String,
    val place_area: String,
    val place_lat: String,
    val place_lng: String,
    val place_name: String,
    val place_phone: String,
    val price: String,
    val receive_time: String,
    val shop_type: String,
    val status: String,
    val target_address: String,
    val target_area: String,
    val target_lat: String,
    val target_lng: String,
    val target_name: String,
    val target_phone: String,
    val tip: String,
    var type: Int,
    val uid: String,
    val user_comments: String,
    /*
 *超市下单时的数量用的
 * */
    val count: Int,
    /*
         * 评价的星级
         * */
    val user_star: String

) : Serializable
