/*
 * Builds an XPopup loading popup that closes on back press but not on outside taps and has no
 * shadow background.
 */
@file:JvmName("TipView")

package com.bririra.network.view

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

fun createDialog(context: Context): CenterPopupView {
    return XPopup.Builder(context)
        .dismissOnBackPressed(true)
        .dismissOnTouchOutside(false).hasShadowBg(false)
        .asLoading() as CenterPopupView
}
