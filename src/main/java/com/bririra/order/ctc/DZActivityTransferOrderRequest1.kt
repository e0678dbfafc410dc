/*
 * Observer for DZActivity's transfer request: success bumps zhuan_num, toasts, removes the order's
 * reply audio, replies to the order and finishes; failure reloads the chat list.
 */
package com.bririra.order.ctc

import com.blankj.utilcode.util.ToastUtils
import com.bririra.network.exception.ApiException
import com.bririra.network.observer.DialogObserver
import com.bririra.order.OrderHelper

class TransferOrderObserver(
    private val activity: DZActivity
) : DialogObserver<Any>(activity) {
    override fun onNext(t: Any) {
        activity.viewModel.orderDetails.zhuan_num++
        ToastUtils.showShort("转单成功")
        OrderHelper.getInstance()
            .removePlayAudio(activity.orderSn + "order_reply")
        // The reply uses the same order number that keys the removed audio.
        OrderHelper.getInstance().replyOrder(activity.orderSn)
        activity.finish()
    }

    override fun onError(e: ApiException) {
        super.onError(e)
        activity.inichatList()
        // The error message is toasted after base handling and the chat reload.
        ToastUtils.showShort(e.message)
    }
}
