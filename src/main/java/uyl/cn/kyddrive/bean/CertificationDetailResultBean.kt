/*
 * Holds one record of certification details as a Kotlin data class. Because it implements
 * Serializable, the whole record, with all its String and Int fields, can be written and read back
 * through Java serialization.
 */
package uyl.cn.kyddrive.bean

import java.io.Serializable

/**
 * Every property is a non-null val, so each one takes part in the generated equals, hashCode,
 * toString and copy.
 */
data class CertificationDetailResultBean(
        val aid: Int,
        val ali_number: String,
        val car_brand: String,
        val car_front: String,
        val car_number: String,
        val car_persons: Int,
        val car_profile: String,
        val cid: Int,
        val create_time: Int,
        val deny_cause: String,
        val express_type: Int,
        val id: Int,
        val idcard: String,
        val idcard_back: String,
        val idcard_front: String,
        val idcard_hand: String,
        val jiacard_front: String,
        val phone: String,
        val pid: Int,
        val sex: Int,
        val status: Int,
        val true_head: String,
        val true_name: String,
        val uid: Int,
        val xingcard_front: String,
        val p_name: String,
        val c_name: String,
        val a_name: String
) : Serializable
