/*
 * Decrypts the data field of a JSON response string before it is parsed. When both key and data
 * are present, data is decrypted with that key, key is removed, and the result is put back as a
 * JSON object, array or plain string. Otherwise the input is returned unchanged.
 */
package com.bririra.network.parse

import com.bririra.network.Utils.DataSecurityUtils
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import rxhttp.wrapper.callback.Function

/**
 * RxHttp 解码函数
 */
class DecoderFunction : Function<String, String> {
    override fun apply(s: String): String {
        // Throws JSONException if s is not a JSON object.
        val json = JSONObject(s)
        val key = json.optString("key")
        val data = json.optString("data")
        // optString gives an empty string for a missing field. A literal "null" key or an
        // empty-array "[]" data is treated as not encrypted.
        if (!key.isNullOrBlank() && !data.isNullOrBlank() && key != "null" && data != "[]") {
            val decryptData = DataSecurityUtils.dataDecrypt(data, key)
            // An empty or null decryption result aborts with an exception instead of passing
            // encrypted text on.
            if (null == decryptData || decryptData.isEmpty()) {
                throw NullPointerException("数据解密失败")
            }
            json.also {
                json.remove("key")
                // Peeks at the first JSON value to pick the type: text starting with { becomes a
                // JSONObject, [ becomes a JSONArray, and anything else is stored as the raw
                // decrypted string.
                val obj = JSONTokener(decryptData).nextValue()
                // If nextValue yields null, key is still removed but data keeps its encrypted
                // value.
                if(obj == null){
                }else if (obj is JSONObject) {
                    json.put("data", JSONObject(decryptData))
                }else if(obj is JSONArray){
                    json.put("data", JSONArray(decryptData))
                }else{
                    json.put("data", decryptData)
                }
            }
            return json.toString()
        }
        return s
    }
}
