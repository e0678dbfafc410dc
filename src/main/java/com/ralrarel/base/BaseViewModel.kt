/*
 * A base ViewModel that runs work as coroutines or RxJava streams and reports its progress to the
 * UI through the event holders in UIChange. Views observe defUI, and the helpers post to it when
 * work starts, finishes or fails: dialog show and dismiss, status-view codes and toasts.
 * excuteDialog wraps a coroutine with dialog events and error mapping. The tipDialog and tipView
 * converters attach the same events to an Observable and bind it to this ViewModel with
 * lifeOnMain.
 */
package com.ralrarel.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.rxLifeScope
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.ralrarel.event.Message
import com.ralrarel.event.SingleLiveEvent
import com.rxjava.rxlife.ScopeViewModel
import com.rxjava.rxlife.lifeOnMain
import com.bririra.network.Utils.errorFunction
import com.bririra.network.exception.ApiException
import io.reactivex.Observable
import io.reactivex.ObservableConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.rxjava.rxlife.ObservableLife

open class BaseViewModel : ScopeViewModel(Utils.getApp()), LifecycleObserver {

    //lazy 默认是同步锁 SYNCHRONIZED
    val defUI: UIChange by lazy { UIChange() }

    /**
     * 在协程中运行
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch {
            // Returns the Job, and viewModelScope cancels it when the ViewModel is cleared.
            block()
        }

    /**
     *
     * @param block  执行内容
     * @param error  错误
     * @param isShowDialog  是否显示弹窗
     */
    fun excuteDialog(
        block: suspend CoroutineScope.() -> Unit,
        error: (ApiException) -> Unit = { defUI.toastEvent.postValue(it.message) },
        isShowDialog: Boolean = true
    ) {
        // The lambdas are, in order, the work, the error handler, the start hook and the finally
        // hook, so the dialog opens before block runs and closes after it ends, whether it
        // succeeds or fails.
        rxLifeScope.launch({ block() }, {
            // Errors that handleException maps to null reach neither errorFunction nor the
            // caller's handler; the default handler posts the message as a toast.
            ApiException.handleException(it)?.let {
                errorFunction(it)
                error(it)
            }
        }, {
            if (isShowDialog) {
                defUI.showDialog.call()
            }
        }, {
            if (isShowDialog) {
                defUI.dismissDialog.call()
            }
        })
    }

    /**
     * 显示弹窗
     */
    fun showTipDialog() {
        defUI.showDialog.postValue("")
    }

    /**
     * 隐藏弹窗已取消订阅时调用
     */
    fun dismissTipDialog() {
        defUI.dismissDialog.postValue(null)
    }

    /**
     * 显示加载弹窗
     */
    open fun <T> tipDialog(): ObservableConverter<T, ObservableLife<T>>? {
        return ObservableConverter {
            it.doOnSubscribe {
                showTipDialog()
            }.doFinally {
                // doFinally fires on completion, error or disposal, so every subscribe is followed
                // by a dismiss.
                dismissTipDialog()
            }.lifeOnMain(this)
        }
    }

    /**
     * 是否显示加载弹窗
     */
    open fun <T> tipDialog(needDiloag: Boolean): ObservableConverter<T, ObservableLife<T>>? {
        return ObservableConverter {
            it.doOnSubscribe {
                if (needDiloag) {
                    showTipDialog()
                }
            }.doFinally {
                // The dismiss is posted even when needDiloag is false.
                dismissTipDialog()
            }.lifeOnMain(this)
        }
    }

    /**
     *是否显示加载页
     * 1-开始2-完成3-失败
     */
    open fun <T> tipView(): ObservableConverter<T, ObservableLife<T>>? {
        return ObservableConverter {
            it.doOnSubscribe {
                defUI.showStatusView.postValue(1)
            }.doOnComplete {
                defUI.showStatusView.postValue(2)
            }.doOnError {
                // doOnError only posts the failure code; the error still reaches the subscriber.
                defUI.showStatusView.postValue(3)
            }.lifeOnMain(this)
        }
    }

    /**
     * 带加载弹窗订阅
     */
    fun <T> Observable<T>.asDialog(): ObservableLife<T> = `as`(tipDialog<T>())

    /**
     * 弹窗
     */
    inner class UIChange {

        /**
         * 弹窗
         */
        val showDialog: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

        /**
         * 详情加载
         */
        val showStatusView: SingleLiveEvent<Int> by lazy { SingleLiveEvent<Int>() }

        /**
         *  隐藏弹窗
         */
        val dismissDialog: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }

        //吐丝
        val toastEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

        //消息事件
        val msgEvent: SingleLiveEvent<Message> by lazy { SingleLiveEvent<Message>() }
    }
}
