/*
 * Extends JzvdStd so an optional listener is told when playback completes.
 */
package com.norletec.novice_learning.activity

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

class MyNoControlPlayer (context: Context, attrs: AttributeSet) :
    JzvdStd(context, attrs) {
    override fun onCompletion() {
        super.onCompletion()
        // Runs after the base completion handling; with no listener set, nothing extra happens.
        cListener?.completeCallback()
    }
    var cListener:CompleteListener ?= null

    abstract class CompleteListener {
        abstract fun completeCallback()
    }
}
