/*
 * Extends SimpleResponse with a mutable data field holding one ChatOrderDetailBean.
 */
package uyl.cn.kyddrive.bean

import uyl.cn.kyddrive.jingang.bean.SimpleResponse

data class ChatOrderDetailResultBean(
        var data: ChatOrderDetailBean
) : SimpleResponse()
