/*
 * Pairs two LiveData streams, one for values and one for ApiException errors, so that a single
 * StateObserve receives both through onSuccess and onError. Each observe call registers new
 * observers on both streams, bound to the given lifecycle owner.
 */
package com.bririra.network.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bririra.network.exception.ApiException

class StateLiveData<T> {

    private val liveData: MutableLiveData<T> = MutableLiveData()
    private var onError: MutableLiveData<ApiException> = MutableLiveData()

    /**
     * postValue may be called from any thread, while setValue must run on the main thread, as
     * LiveData requires.
     */
    fun postValue(value: T) {
        liveData.postValue(value)
    }

    fun onError(throwable: ApiException){
        onError.postValue(throwable)
    }

    /**
     * Returns only the last value, never the last error, and is null before any value is set.
     */
    fun getValue() = liveData.value

    fun setValue(value: T) {
        liveData.value = value
    }

    fun observe(lifecycleOwner: LifecycleOwner,stateObserve: StateObserve<T>?) {
        liveData.observe(lifecycleOwner, Observer { t -> stateObserve?.onSuccess(t) })
        onError.observe(lifecycleOwner,Observer { t -> stateObserve?.onError(t) })
    }
}
