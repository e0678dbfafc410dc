package com.bririra.network.modle

/**
 * 以 jsonData 提交时的数据：参数与用户 token
 */
class PostBean {
    var data: Map<String, Any>? = null
    var token: String? = null
}
