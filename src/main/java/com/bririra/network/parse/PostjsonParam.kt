/*
 * RxHttp POST parameter class that sends all added parameters as one unencrypted JSON string under
 * jsonData, through EncryptUtils.getFormRequestBody.
 */
package com.bririra.network.parse

import okhttp3.RequestBody
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method

/**
 * 作用: 服务器接口如果统一规范给到的是jsonData 的键
 * EncryptUtils.getFormRequestBody 为json封装
 **/
class PostjsonParam (url : String) : FormParam(url, Method.POST)  {
    override fun getRequestBody(): RequestBody {
        val map: MutableMap<String, Any> = HashMap()
        val keyValuePairs = keyValuePairs
        for (pair in keyValuePairs) {
            // Every value must be non-null or !! throws, and a repeated key keeps only its last
            // value.
            map[pair.key] = pair.value!!
        }
        return EncryptUtils.getFormRequestBody(map)
    }

}
