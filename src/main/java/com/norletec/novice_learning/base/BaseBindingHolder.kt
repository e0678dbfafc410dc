/*
 * Wraps a ViewBinding in a list-row holder: the secondary constructor passes the binding's root
 * view to the parent holder, then stores the binding.
 */
package com.norletec.novice_learning.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseViewHolder

open class BaseBindingHolder<T : ViewBinding>(view: View) : BaseViewHolder(view) {

    /**
     * ViewBinding对象
     */
    lateinit var binding: T

    //通过viewbinding得到其包含的view，并创建holder父类，随后再给binding赋值
    constructor(binding: T) : this(binding.root) {
        // Holders built through the primary View constructor never set this, so reading binding on
        // them throws UninitializedPropertyAccessException.
        this.binding = binding
    }


}
