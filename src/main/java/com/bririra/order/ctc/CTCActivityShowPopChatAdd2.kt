/*
 * Returns a click handler that dismisses the popup, if present, then requests an order transfer.
 */
package com.bririra.order.ctc

import android.view.View
import android.widget.PopupWindow

fun showPopChatAdd2(
    mPopChatAdd: PopupWindow?,
    mActivity: CTCActivity
): (View) -> Unit = {
    mPopChatAdd?.dismiss()
    mActivity.transferOrderRequest()
}
