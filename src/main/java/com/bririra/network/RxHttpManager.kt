/*
 * Builds one OkHttpClient with a 15 second connect timeout and 20 second read and write timeouts,
 * exposed to Java as a static field. init hands the client to RxHttp and installs a hook that adds
 * common parameters to each request as it is assembled.
 */
package com.bririra.network

import com.bririra.commondata.Constants
import com.bririra.commondata.utils.UserUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import rxhttp.wrapper.param.RxHttp

/**
 * 网络初始化：OkGo 与 RxHttp 共用一个 OkHttpClient
 * RxHttp 的相对路径拼在 Constants.Host_driver 后面
 */
object RxHttpManager {

    @JvmField
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()

    /**
     * 每个 RxHttp 请求都带上与 BaseParamMap 相同的公共参数（ad_code、token、lat、lng，开发环境加 aid），
     * 调用方已经传的参数不覆盖
     */
    @JvmStatic
    fun init() {
        RxHttp.init(client)
        RxHttp.setOnParamAssembly { param ->
            val common = linkedMapOf<String, Any?>("ad_code" to UserUtils.getCityCode())
            val token = UserUtils.getToken()
            // An empty or missing token is left out, so logged-out requests carry no token key.
            if (!token.isNullOrEmpty()) common["token"] = token
            common["lat"] = UserUtils.getLat().toString()
            common["lng"] = UserUtils.getLng().toString()
            if (Constants.Debug) common["aid"] = Constants.TEMP_AID
            // A key is added only when the request lacks it, so a caller's own ad_code or lat
            // wins.
            common.forEach { (key, value) -> if (!param.has(key)) param.add(key, value) }
            param
        }
    }
}
