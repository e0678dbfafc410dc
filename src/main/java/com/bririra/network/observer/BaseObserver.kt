/*
 * Base RxJava observer that can show a loading popup while a request runs and maps every error to
 * an ApiException. With DIALOG, the popup is built in the constructor, shown in onSubscribe, and
 * dismissed on onComplete or onError. Subclasses implement onNext and may override
 * onError(ApiException), which by default toasts the message through errorFunction.
 */
package com.bririra.network.observer

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.bririra.network.Utils.errorFunction
import com.bririra.network.constants.TipViewType
import com.bririra.network.exception.ApiException
import com.bririra.network.view.NetWorkLoadingView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 观察者基类
 **/
abstract class BaseObserver<T> :Observer<T> {

    var tipViewType : TipViewType = TipViewType.NULL

    /**
     * Stays null unless the constructor received TipViewType.DIALOG, in which case the show and
     * dismiss calls do nothing.
     */
    var dialog : BasePopupView? = null

    constructor(){
        tipViewType = TipViewType.NULL
    }

    /**
     * context is used only when tipViewType is DIALOG.
     */
    constructor(tipViewType: TipViewType, context: Context) {
        this.tipViewType = TipViewType.NULL
        this.tipViewType = tipViewType
        when(tipViewType){
            TipViewType.DIALOG -> {
              val netWorkLoadingView = NetWorkLoadingView(context)
              dialog = XPopup.Builder(context)
                  .hasShadowBg(false)
                  .asCustom(netWorkLoadingView) as BasePopupView?
            }
            else ->{

            }
        }
    }


    override fun onSubscribe(d: Disposable) {
        dialog?.show()
    }

    /**
     * Final, so every failure first dismisses the popup, then converts the Throwable through
     * ApiException.handleException before the overridable onError runs.
     */
    final override fun onError(e: Throwable) {
        dialog?.dismiss()
        val apiException = ApiException.handleException(e)
        onError(apiException)
    }

    /**
     * RxJava calls either onComplete or onError, never both, so each path must dismiss the popup
     * itself.
     */
    override fun onComplete() {
        dialog?.dismiss()
    }


    open fun onError(apiException: ApiException) {
        errorFunction(apiException)
    }

}
