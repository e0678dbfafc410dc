/*
 * Observer for a DZActivity cancel request; on success it toasts, posts OrderCancelEvent and an
 * ORDER_CANCEL MessageEvent, then refreshes the activity.
 */
package com.bririra.order.ctc

import com.blankj.utilcode.util.ToastUtils
import com.ralrarel.event.MessageEvent
import com.bririra.network.observer.DialogObserver
import com.bririra.order.event.OrderCancelEvent

import org.greenrobot.eventbus.EventBus

class CancelObserver(
    private val mActivity: DZActivity
) : DialogObserver<Any>(mActivity) {
    override fun onNext(t: Any) {
        ToastUtils.showShort("取消成功")
        EventBus.getDefault()
            .post(OrderCancelEvent())
        EventBus.getDefault().post(MessageEvent<Any>(MessageEvent.TYPE.ORDER_CANCEL))
        // The activity stays open here; forceUpdate runs after both events are posted.
        mActivity.forceUpdate()
    }
}
