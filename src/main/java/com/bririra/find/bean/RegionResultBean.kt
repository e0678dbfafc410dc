/*
 * Serializable data holder for a region's id, name and pinyin.
 */
package com.bririra.find.bean

import java.io.Serializable

data class RegionResultBean(
    var id: Int,
    var name: String,
    var pinyin: String
) : Serializable
