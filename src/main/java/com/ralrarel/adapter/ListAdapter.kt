/*
 * Loads a whole list with one GET request built from a stored url and query map, and hands the
 * result to the adapter. postData stores that pair and starts the load. refresh and the
 * setListener callback reuse the stored pair, so postData must run first. The response arrives
 * through lifeOnMain, bound to lifecycleOwner. On success the items replace the data, and an empty
 * list also shows the empty view. On failure the error view shows the exception's code.
 */
package com.ralrarel.adapter

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.LogUtils
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bririra.network.exception.ApiException
import com.bririra.network.observer.BaseObserver

import java.lang.reflect.ParameterizedType

import rxhttp.wrapper.param.RxHttp

abstract class ListAdapter<T>(lifecycleOwner: LifecycleOwner, layoutResId: Int) :
    BaseAdapter<T>(layoutResId) {
    // Entity type taken from the subclass's generic argument
    @Suppress("UNCHECKED_CAST")
    var entityClass = ((javaClass.genericSuperclass) as ParameterizedType)
        .actualTypeArguments[0] as Class<T>
    var lifecycleOwner = lifecycleOwner
    lateinit var pageUrl: String
    lateinit var map: Map<String, Any>

    init {
        setListener {
            postData(pageUrl,map)
        }
    }

    private fun getData(layout: SmartRefreshLayout? = null) {
        // Returns silently when postData has never run, since the url and map would be unset.
        if (!::pageUrl.isInitialized) return
        lifeOnMain(
            map.run { RxHttp.get(pageUrl).addAll(this).asResponseList(entityClass) },
            lifecycleOwner
        ).subscribe(object : BaseObserver<List<T>>() {
            override fun onNext(t: List<T>) {
                setNewData(t)
                // layout is null on a postData load, so only a refresh call finishes a
                // pull-to-refresh, with true here and false on error.
                layout?.finishRefresh(true)
                if (t.isEmpty()) {
                    showEmptyView()
                }
            }

            override fun onError(apiException: ApiException) {
                super.onError(apiException)
                layout?.finishRefresh(false)
                showErrorView(apiException.code)
            }

        })
    }

    fun postData(url: String, map: Map<String, Any> = mutableMapOf()) {
        pageUrl = url
        this.map = map
        getData()
        showLoading()
    }

    /**
     * Reloads with the stored url and map, or only logs an error if postData was never called.
     */
    fun refresh(smartRefreshLayout: SmartRefreshLayout?) {
        if (::pageUrl.isInitialized) {
            getData(smartRefreshLayout)
        } else {
            LogUtils.e("请先调用postData")
        }
    }
}
