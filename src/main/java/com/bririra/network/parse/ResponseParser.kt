/*
 * RxHttp parser that reads each response as a Base envelope around the requested type and returns
 * only its data. A failed envelope becomes a ServerException carrying its code and des. A
 * successful one without data yields des for String requests, or a bare placeholder object for
 * other types.
 */
package com.bririra.network.parse

import com.hjq.gson.factory.GsonFactory
import com.bririra.network.exception.ServerException
import com.bririra.network.modle.Base
import java.io.IOException
import java.lang.reflect.Type
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.parse.AbstractParser
import okhttp3.Response

/**
 * 服务器返回数据的解析器
 **/
open class ResponseParser<T> : AbstractParser<T> {
    protected constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        // mType is the requested T, so a request for T = User parses the body as Base<User>.
        val type: Type = ParameterizedTypeImpl[Base::class.java, mType] // 获取泛型类型

        val baseResponse =
            GsonFactory.getSingletonGson().fromJson<Base<T>>(response.body?.string(), type)
        var t = baseResponse.data

        if (!baseResponse.isSuccess) {
            throw ServerException(baseResponse.getCode(),baseResponse.des)
        } else {
            // The "[]" and "" checks can match only when data is itself a string. For example, a
            // String request with data "" returns des instead.
            if (t == null || t == "[]" || t == "" ) {
                //服务器未返 data 时, String 类型提示des 给接口调用方
                if (mType == String::class.java){
                    t = baseResponse.des as T
                }else if (t == null){
                    // Non-String requests with null data get a plain Any instead of null.
                    // Empty-string or [] data for other types is returned as it is.
                    t = Any() as T
                }
            }
        }
        return t
    }
}
