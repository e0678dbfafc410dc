/*
 * Extends SimpleResponse through its no-argument constructor, adding one non-null data property.
 */
package uyl.cn.kyddrive.bean

import uyl.cn.kyddrive.jingang.bean.SimpleResponse

data class OrderDetailGrabResultBean(
    val data: OrderDetailGrabtBean
) : SimpleResponse()
