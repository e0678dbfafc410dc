/*
 * Builds an observer that opens CTCActivity's price dialog with the given position, area and
 * address plus the returned payStatus; errors go only to base handling.
 */
package com.bririra.order.ctc

import com.bririra.network.exception.ApiException
import com.bririra.network.observer.DialogObserver
import com.bririra.order.bean.PayStyleBean

fun orderFinishObserver(
    mActivity: CTCActivity,
    longitude: Double,
    latitude: Double,
    areaName: String,
    target_address: String?
) = object : DialogObserver<PayStyleBean>(mActivity) {
    override fun onNext(payStyleBean: PayStyleBean) {
        mActivity.showDialogSendPrice(
            longitude.toString(),
            latitude.toString(),
            areaName,
            target_address!!,
            payStyleBean.payStatus
        )
    }

    override fun onError(e: ApiException) {
        super.onError(e)

    }

}
