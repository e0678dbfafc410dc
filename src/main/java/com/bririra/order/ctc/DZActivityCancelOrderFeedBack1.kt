/*
 * Observer for a DZActivity cancel-with-feedback request; on success it toasts, posts
 * OrderCancelEvent and an ORDER_CANCEL MessageEvent on the default EventBus, then finishes the
 * activity.
 */
package com.bririra.order.ctc

import com.blankj.utilcode.util.ToastUtils
import com.ralrarel.event.MessageEvent
import com.bririra.network.exception.ApiException
import com.bririra.network.observer.DialogObserver
import com.bririra.order.event.OrderCancelEvent

import org.greenrobot.eventbus.EventBus

class CancelFeedBackObserver(
    private val mActivity: DZActivity
) : DialogObserver<Any>(mActivity) {
    override fun onNext(t: Any) {
        ToastUtils.showShort("取消成功")
        EventBus.getDefault()
            .post(OrderCancelEvent())
        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.TYPE.ORDER_CANCEL))

        // Finishing comes last, after both events are posted.
        mActivity.finish()
    }

    override fun onError(e: ApiException) {
        // Errors get only the base handling, and the activity stays open.
        super.onError(e)
    }
}
