/*
 * Response type whose mutable data field carries one OrderGroupDetailBean.
 */
package uyl.cn.kyddrive.bean

import uyl.cn.kyddrive.jingang.bean.SimpleResponse

data class OrderGroupDetailResultBean(var data: OrderGroupDetailBean) : SimpleResponse()
