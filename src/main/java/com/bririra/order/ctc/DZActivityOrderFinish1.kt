/*
 * Observer that passes a successful PayStyleBean's payStatus to DZActivity's price dialog; errors
 * get only base handling.
 */
package com.bririra.order.ctc

import com.bririra.network.exception.ApiException
import com.bririra.network.observer.DialogObserver
import com.bririra.order.bean.PayStyleBean

class OrderFinishObserver(
    private val mActivity: DZActivity
) : DialogObserver<PayStyleBean>(mActivity) {
    override fun onNext(payStyleBean: PayStyleBean) {
        mActivity.showDialogSendPrice(
            payStyleBean.payStatus
        )
    }

    override fun onError(e: ApiException) {
        super.onError(e)
    }
}
