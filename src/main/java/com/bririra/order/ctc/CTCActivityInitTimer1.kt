/*
 * Waits 120 minus reply_start_time seconds (30 gives 90000 ms), then calls check() unless
 * zhuan_num is positive.
 */
package com.bririra.order.ctc

import kotlinx.coroutines.delay

suspend fun initTimerTask(
    reply_start_time: Long,
    mActivity: CTCActivity
) {
    val time = 120 - reply_start_time


    delay(1000 * time)

    if (mActivity.viewModel.orderDetails.zhuan_num > 0) return

    mActivity.check()
}
