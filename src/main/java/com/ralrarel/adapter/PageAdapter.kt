/*
 * Pages through a list with form POST requests that carry page and pagesize plus the caller's map.
 * postData stores the url and map, clears the items and loads page 1. The load-more listener asks
 * for page + 1. refresh reloads page 1 and finishes the given SmartRefreshLayout. Page 1 replaces
 * the data and later pages are appended. A page shorter than pagesize ends load-more. Urls
 * containing "circleList" also post a NoServiceEvent: true on success, false on error.
 */
package com.ralrarel.adapter

import com.blankj.utilcode.util.LogUtils
import com.ralrarel.event.NoServiceEvent
import com.lxj.xpopup.core.BasePopupView
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bririra.network.exception.ApiException
import com.bririra.network.observer.SilentObserver

import java.lang.reflect.ParameterizedType

import org.greenrobot.eventbus.EventBus

import rxhttp.wrapper.param.RxHttp

abstract class PageAdapter<T>(layoutResId: Int) : BaseAdapter<T>(layoutResId) {
    // Entity type taken from the subclass's generic argument
    @Suppress("UNCHECKED_CAST")
    var entityClass = ((javaClass.genericSuperclass) as ParameterizedType)
        .actualTypeArguments[0] as Class<T>
    lateinit var pageUrl: String
    lateinit var map: Map<String, Any>
    var show: BasePopupView? = null
    /**
     * Last page number that loaded successfully; it is set only in onNext, so a failed load-more
     * asks for the same number again.
     */
    var page = 1
    var pagesize = 15
    /**
     * The first error skips the base observer's onError handling; every later error reaches it.
     */
    var ignoreFirstError = true

    init {
        setOnLoadMoreListener {
            getData(page + 1)
        }
        setListener {
            postData(pageUrl, map)
        }
    }

    /**
     * The page parameter shadows the field, which keeps its old value until this request succeeds.
     */
    private fun getData(page: Int, layout: SmartRefreshLayout? = null) {
        if (!::pageUrl.isInitialized) return
        // The loading view is shown only for a first-page load without a refresh layout and when
        // skeletonLayout is not positive.
        if (page == 1 && layout == null && skeletonLayout <= 0) showLoading()
        lifeOnMain(
            map.run {
                RxHttp.postForm(pageUrl)
                    .add("page", page)
                    .add("pagesize", pagesize)
                    .addAll(this)
                    .asResponseList(entityClass)
            }, recyclerView, true
        ).subscribe(object : SilentObserver<List<T>>() {
            override fun onNext(t: List<T>) {
                this@PageAdapter.page = page
                getListData(page, t)
                if (page == 1) {
                    if (t.isEmpty()) {
                        setNewData(null)
                        showEmptyView()
                    } else {
                        setNewData(t)
                    }
                    skeletonScreen?.hide()
                } else {
                    addData(t)
                }
                layout?.finishRefresh(true)
                loadMoreComplete()
                // With pagesize 15, a page of 9 items ends load-more; a full page of 15 allows
                // another request, and an empty one then ends it.
                if (t.isEmpty() || t.size < pagesize) {
                    loadMoreEnd()
                }
                show?.dismiss()
                if (pageUrl.contains("circleList")) EventBus.getDefault().post(NoServiceEvent(true))
            }

            override fun onError(apiException: ApiException) {
                if (pageUrl.contains("circleList")) EventBus.getDefault().post(NoServiceEvent(false))
                if (!ignoreFirstError) super.onError(apiException)
                ignoreFirstError = false
                show?.dismiss()
                layout?.finishRefresh(false)
                // The error view appears only when page 1 fails with no items shown, so a failed
                // refresh keeps the existing list.
                if (page == 1 && data.size <= 0) showErrorView(apiException.code)
                if (page > 1) loadMoreFail()
            }
        })
    }
    
    /**
     * Hook called with each successful page's number and items before the adapter data changes; it
     * does nothing by default.
     */
    open fun getListData(page: Int, t: List<T>) {

    }

    fun postData(url: String, map: Map<String, Any> = mutableMapOf()) {
        pageUrl = url
        this.map = map
        // Clearing first lets a failed first load show the error view; the list is told at once.
        data?.clear()
        notifyDataSetChanged()
        getData(1)
    }

    override fun remove(position: Int) {
        super.remove(position)
        // Removing the last item switches to the empty view.
        if (data.isNullOrEmpty()) showEmptyView()
    }

    /**
     * Reloads page 1 into the given layout, or only logs an error if postData was never called.
     */
    open fun refresh(smartRefreshLayout: SmartRefreshLayout?) {
        if (::pageUrl.isInitialized) {
            getData(1, smartRefreshLayout)
        } else {
            LogUtils.e("请先调用postData")
        }
    }
}
