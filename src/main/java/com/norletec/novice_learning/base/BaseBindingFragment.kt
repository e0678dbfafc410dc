/*
 * Fragment base that inflates its view binding from the subclass's generic type argument in
 * onCreateView. onViewCreated then registers with the default EventBus, if useEventBus says so,
 * before calling initView. onDestroyView unregisters, so subscriptions last as long as the view,
 * not the fragment.
 */
package com.norletec.novice_learning.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.norletec.novice_learning.utils.ViewBindingUtil
import org.greenrobot.eventbus.EventBus

/**
 * 基于ViewBinding的Fragment基类
 *
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //根据泛型创建ViewBinding
        binding = ViewBindingUtil.inflateWithGeneric(this, inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册
        if (!EventBus.getDefault().isRegistered(this) && useEventBus()) {
            EventBus.getDefault().register(this)
        }
        initView()
    }

    override fun onDestroyView() {
        // Runs whatever useEventBus returns; it is a no-op when not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * 是否注册EventBus
     */
    open fun useEventBus(): Boolean {
        return false
    }

    /**
     * 初始化页面数据和控件
     */
    abstract fun initView()
}
