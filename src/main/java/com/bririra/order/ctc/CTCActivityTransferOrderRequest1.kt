/*
 * Builds the observer for CTCActivity's transfer request: success records the transfer, stops the
 * reply audio, replies to the order and closes the screen; failure reloads the chat list.
 */
package com.bririra.order.ctc

import com.blankj.utilcode.util.ToastUtils
import com.bririra.network.exception.ApiException
import com.bririra.network.observer.DialogObserver
import com.bririra.order.OrderHelper

fun transferOrderRequestObserver(
    mActivity: CTCActivity
) = object : DialogObserver<Any>(mActivity) {
    override fun onNext(t: Any) {
        // A positive zhuan_num makes initTimerTask return without calling check().
        mActivity.viewModel.orderDetails.zhuan_num++
        ToastUtils.showShort("转单成功")
        // The audio is removed by the order number with "order_reply" appended.
        OrderHelper.getInstance().removePlayAudio(mActivity.orderSn + "order_reply")
        OrderHelper.getInstance().replyOrder(mActivity.orderSn)
        mActivity.finish()
    }

    override fun onError(e: ApiException) {
        super.onError(e)
        // Base error handling runs first, then the chat list reloads and the message is toasted.
        mActivity.inichatList()
        ToastUtils.showShort(e.message)
    }
}
