package uyl.cn.kyddrive.bean

import com.ralrarel.bean.SimpleResponse

/**
 * Generated equals and copy cover only data, not fields inherited from SimpleResponse.
 */
data class OrderGroupDetailResultBean(var data: OrderGroupDetailBean) : SimpleResponse()
