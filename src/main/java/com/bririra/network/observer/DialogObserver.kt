package com.bririra.network.observer

import android.content.Context
import com.bririra.network.constants.TipViewType

/**
 * 请求期间显示加载弹窗的观察者
 **/
abstract class DialogObserver<T>(context: Context) : BaseObserver<T>(TipViewType.DIALOG, context)
