/*
 * Turns any failure from a request into a single ApiException with a numeric code and a message
 * for the user. handleException keeps a server rejection's own code, uses the status code for an
 * HTTP failure, and gives network, timeout, parse and unknown failures local codes from 1000 to
 * 1003.
 */
package com.bririra.network.exception

import com.google.gson.JsonParseException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import rxhttp.wrapper.exception.HttpStatusCodeException

/**
 * 统一的网络错误：服务器错误保留服务器的 code 和提示，HTTP 错误的 code 为状态码
 */
class ApiException(val code: Int, message: String?) : Exception(message) {

    companion object {
        /** 未知错误 */
        const val UNKNOWN = 1000
        /** 解析错误 */
        const val PARSE_ERROR = 1001
        /** 网络错误 */
        const val NETWORK_ERROR = 1002
        /** 连接超时 */
        const val TIMEOUT_ERROR = 1003

        /**
         * Branch order matters: ServerException and the socket exceptions are all IOExceptions, so
         * they must be tested before the IOException branch. For example, a SocketTimeoutException
         * yields code 1003.
         */
        @JvmStatic
        fun handleException(e: Throwable): ApiException = when (e) {
            is ApiException -> e
            is ServerException -> ApiException(e.errCode, e.message)
            is HttpStatusCodeException -> ApiException(e.statusCode, "服务器异常（${e.statusCode}）")
            is SocketTimeoutException -> ApiException(TIMEOUT_ERROR, "网络连接超时")
            is ConnectException, is UnknownHostException -> ApiException(NETWORK_ERROR, "网络连接失败，请检查网络")
            is IOException -> ApiException(NETWORK_ERROR, "网络异常")
            is JsonParseException, is JSONException -> ApiException(PARSE_ERROR, "数据解析错误")
            else -> ApiException(UNKNOWN, "未知错误")
        }
    }
}
