/*
 * Groups one driver's identity, account and vehicle details into a single value that can be
 * serialized and passed as a whole.
 */
package com.bradaria.hjcdriver.bean

import java.io.Serializable

/**
 * Each of the eighteen fields is a non-null String with no default, so every one must be given at
 * construction; equals, hashCode and copy cover them all.
 */
data class CertificationDriverSet(
        var pid: String,
        var cid: String,
        var aid: String,
        var true_name: String,
        var true_head: String,
        var sex: String,
        var idcard: String,
        var ali_number: String,
        var car_number: String,
        var car_persons: String,
        var idcard_hand:String,
        var idcard_front: String,
        var idcard_back: String,
        var jiacard_front: String,
        var xingcard_front: String,
        var car_front: String,
        var car_profile: String,
        var car_brand: String) :Serializable
