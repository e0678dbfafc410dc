/*
 * Describes one row for a multi-item list adapter from the BaseRecyclerViewAdapterHelper library.
 */
package com.bradaria.hjcdriver.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class FriendsModel(
    val displayName: String,
    val portraitUri: String,
    var letters: String,
    var orderMultiType: Int
): Serializable, MultiItemEntity {
    companion object {
        val ITEM_TYPE_DATA = 0
        val ITEM_TYPE_SETION = 1
    }

    /**
     * The adapter reads the row type from the mutable orderMultiType, so setting ITEM_TYPE_DATA or
     * ITEM_TYPE_SETION there switches how the row is shown.
     */
    override val itemType: Int
        get() = orderMultiType
}
