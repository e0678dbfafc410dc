/*
 * BaseObserver without a loading popup whose onError ignores the ApiException, so failures show no
 * toast.
 */
package com.bririra.network.observer

import com.bririra.network.exception.ApiException

/**
 * 静默观察者 用于出错时不需要在baseobserver里面进行处理的接口
 **/
abstract class SilentObserver<T>: BaseObserver<T>() {
    override fun onError(apiException: ApiException) {

    }
}
