/*
 * On success, sets is_intervene to 1 on the passed OrderDetailData, changing the caller's object
 * in place; errors get base handling.
 */
package com.bririra.order.ctc

import com.bririra.network.exception.ApiException
import com.bririra.network.observer.DialogObserver
import com.bririra.order.bean.OrderDetailData

class ConfirmContactPassengersObserver(
    mActivity: DZActivity,
    private val model: OrderDetailData
) : DialogObserver<Any>(mActivity) {
    override fun onNext(any: Any) {
        model.is_intervene = 1
    }

    override fun onError(e: ApiException) {
        super.onError(e)
    }
}
