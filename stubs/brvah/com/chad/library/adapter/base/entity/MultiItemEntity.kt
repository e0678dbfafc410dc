// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.entity.MultiItemEntity):
// an item that names its own row type.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
