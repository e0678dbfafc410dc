/*
 * Sets a click listener with global debouncing over 1000 ms.
 */
package com.ralrarel.utils

import android.view.View
import com.blankj.utilcode.util.ClickUtils

fun View.debounceClick(clickListener:(View)->Unit){
    ClickUtils.applyGlobalDebouncing(this,1000){
        clickListener(it)
    }
}
