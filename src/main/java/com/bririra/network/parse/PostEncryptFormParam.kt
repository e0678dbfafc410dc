/*
 * RxHttp POST parameter class that encrypts the whole form before it is sent. The added key-value
 * pairs are gathered into a map, serialized to JSON, and encrypted by DataSecurityUtils into a
 * string map. That map is then wrapped under jsonData with the token by
 * EncryptUtils.getFormRequestBody.
 */
package com.bririra.network.parse

import com.blankj.utilcode.util.GsonUtils
import com.bririra.network.Utils.DataSecurityUtils
import okhttp3.RequestBody
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method

/**
 * RxHttp 加密解密处理过程 ：入参前加密 返参后通过 转换器进行解密
 **/
class PostEncryptFormParam(url : String) : FormParam(url, Method.POST)  {
    override fun getRequestBody(): RequestBody {
        val map: MutableMap<String, Any> = HashMap()
        val keyValuePairs = keyValuePairs
        for (pair in keyValuePairs) {
            // A null value throws here through !!, and a repeated key keeps only its last value.
            map[pair.key] = pair.value!!
        }
        val encryptData: Map<String, String> = DataSecurityUtils.dataEncrypt(GsonUtils.toJson(map))
        return EncryptUtils.getFormRequestBody(encryptData)
    }

}
