/*
 * Shows an API error message as a short toast. It skips a null exception, a blank message, and any
 * message containing NullPointerException or 未知错误. BaseObserver uses it as its default error
 * handling.
 */
package com.bririra.network.Utils

import com.blankj.utilcode.util.ToastUtils
import com.bririra.network.exception.ApiException

fun errorFunction(apiException: ApiException?) {
    if (null != apiException) {
        val message = apiException.message
        if (!message.isNullOrBlank()) {
            if (apiException.message?.contains("NullPointerException") == true) {
                //空指针不弹出
            } else if (apiException.message?.contains("未知错误") == true){
                //未知错误 不弹出
            }else{
                ToastUtils.showShort(apiException.message)
            }
        }
    }
}
