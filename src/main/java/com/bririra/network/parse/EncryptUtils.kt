/*
 * Builds POST bodies that send all parameters as one JSON string under the form field jsonData.
 * The given map becomes the data of a PostBean along with the current user token, is serialized
 * with Gson, and is added either to a urlencoded form or to a multipart body that also carries
 * files.
 */
package com.bririra.network.parse

import com.blankj.utilcode.util.GsonUtils
import com.bririra.commondata.utils.UserUtils
import com.bririra.network.modle.PostBean
import java.net.URLConnection
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import rxhttp.wrapper.entity.UpFile

/**
 * FormRequestBody 与 MultiRequestBody
 * 作用: 服务器接口如果统一规范给到的是jsonData 的键 则需要用这种
 * 1、用户token和data数据为map
 * 2、通过Gson转换为json字符串
 * 3、把JSON数据jsonData添加至formbody 并构建
 **/
object EncryptUtils {
    /**
     * PostjsonParam calls this with plain parameters and PostEncryptFormParam with already
     * encrypted ones.
     */
    fun getFormRequestBody(map: Map<String, Any>): RequestBody {
        val builder = FormBody.Builder()
        val jsonObject = PostBean()
        jsonObject.data = map
        jsonObject.token = UserUtils.getToken()
        val jsonData = GsonUtils.toJson(jsonObject)
        builder.add("jsonData",jsonData)
        return builder.build()
    }

    /**
     * 获取多部分表单请求体
     */
    fun getMultiRequestBody(map: Map<String, Any>, fileList: List<UpFile>): RequestBody {
        val builder = MultipartBody.Builder()
        val jsonObject = PostBean()
        jsonObject.data = map
        jsonObject.token = UserUtils.getToken()
        val jsonData = GsonUtils.toJson(jsonObject)
        builder.addFormDataPart("jsonData",jsonData)
        // Files that do not exist or are directories are skipped silently, so the request is still
        // sent without them.
        fileList.forEach {
            if (it.file.exists() && it.file.isFile) {
                // Each file part uses the UpFile key as its field name and its filename as the
                // upload name, with a content type guessed from the local file name.
                builder.addFormDataPart(it.key, it.filename, it.file.asRequestBody(getMediaType(it.file.name)))
            }
        }
        return builder.build()
    }

    /**
     * Guesses the type from the file name's extension. A name with no known extension falls back
     * to application/octet-stream, and null is returned only if the guessed string cannot be
     * parsed as a media type.
     */
    fun getMediaType(fName: String): MediaType? {
        var contentType: String? = URLConnection.guessContentTypeFromName(fName)
        if (contentType.isNullOrEmpty()) {
            contentType = "application/octet-stream"
        }
        return contentType.toMediaTypeOrNull()
    }
}
