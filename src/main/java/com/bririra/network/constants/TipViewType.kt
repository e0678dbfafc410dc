/*
 * DialogObserver hands DIALOG to BaseObserver; NULL shows no indicator.
 */
package com.bririra.network.constants

/**
 * 请求时的提示方式：无、加载弹窗
 */
enum class TipViewType {
    NULL, DIALOG
}
