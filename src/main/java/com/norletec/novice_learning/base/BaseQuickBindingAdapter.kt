/*
 * Adapter base whose default holder creation asks ViewBindingUtil for a VB built from this adapter
 * and the parent, then wraps it in BaseBindingHolder so rows reach their views through
 * holder.binding.
 */
package com.norletec.novice_learning.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norletec.novice_learning.utils.ViewBindingUtil

/**
 * 根据泛型实例化对应的ViewBinding，获取控件，无需findViewById
 *
 */
abstract class BaseQuickBindingAdapter<T, VB : ViewBinding>(rid: Int) :
    BaseQuickAdapter<T, BaseBindingHolder<VB>>(rid) {

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseBindingHolder<VB> {
        //与之前不同，不传入view，而是传入了binding
        val binding = ViewBindingUtil.inflateWithGeneric(this, parent!!)
        return BaseBindingHolder(binding)
    }


}
