/*
 * An immutable record of one address entry that is Serializable, so instances can be written with
 * Java object serialization.
 */
package com.bririra.commondata.bean

import java.io.Serializable

/**
 * Coordinates lng and lat are held as strings, while id and the flag fields are Ints.
 */
data class AddressListResultBean(
    val id: Int,
    val uid: Int,
    val pid: Int,
    val cid: Int,
    val aid: String,
    val address: String,
    val address_detail: String,
    val phone: String,
    val name: String,
    val sex: Int,
    val lng: String,
    val lat: String,
    val def: Int,
    val area: String,
    val address_type: Int,
    val address_name: String,
) : Serializable
