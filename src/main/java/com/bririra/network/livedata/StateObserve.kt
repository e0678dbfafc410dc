/*
 * Callback pair for StateLiveData: onSuccess must be implemented, and errors are ignored unless
 * onError is overridden.
 */
package com.bririra.network.livedata

import com.bririra.network.exception.ApiException

abstract class StateObserve<T> {
    open fun onError(ex : ApiException?) {}

    abstract fun onSuccess(data : T)
}
