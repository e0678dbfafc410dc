package com.bririra.order.ctc

import android.view.View
import android.widget.PopupWindow

class CTCActivityShowPopChatAdd2(
    private val mPopChatAdd: PopupWindow?,
    private val mActivity: CTCActivity
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // The popup may be null; it is dismissed before the transfer request starts.
        mPopChatAdd?.dismiss()
        mActivity.transferOrderRequest()
    }
}
