/*
 * Counts down on the dialog subtext once a second; at the 30th tick a still-showing dialog is
 * dismissed and the transfer requested.
 */
package com.bririra.order.ctc

import com.ralrarel.dialog.IAlertDialog

import kotlinx.coroutines.delay

suspend fun transferOrderTimer(dialog: IAlertDialog, mActivity: CTCActivity) {
    var index = 1
    while (index < 31) {
        delay(1000)
        if (dialog.isShowing) {
            // Tick 1 shows 30秒 and tick 30 shows 1秒 just before the request.
            dialog.setSubText("${31 - index}秒")
            if (index == 30) {
                dialog.dismiss()
                mActivity.transferOrderRequest()
            }
        }
        index++
    }
}
