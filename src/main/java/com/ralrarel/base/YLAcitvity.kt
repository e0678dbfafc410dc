/*
 * Activity counterpart of LazyFragment's ViewModel wiring. The ViewModel comes from the generic
 * type argument and is scoped to this activity. It is added as a lifecycle observer, and its UI
 * events drive the loading dialog, toasts and handleEvent, with the activity as the owner.
 */
package com.ralrarel.base

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.ralrarel.event.Message
import com.ralrarel.view.LoadingDialog
import java.lang.reflect.ParameterizedType

abstract class YLAcitvity<VM : BaseViewModel> : BaseActivity() {

    lateinit var viewModel: VM
        protected set
    protected var showDialog = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so viewModel and its observers exist while
        // BaseActivity.onCreate runs; left uninitialized unless the type argument is a concrete
        // BaseViewModel subclass.
        createViewModel()

        if (::viewModel.isInitialized) {
            lifecycle.addObserver(viewModel)

            registorDefUIChange()

        }

        super.onCreate(savedInstanceState)
    }

    /**
     * 获取泛型中的ViewModel并建立关联
     */
    private fun  createViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val tp = (type).actualTypeArguments[0]
            var tClass = tp as? Class<BaseViewModel> ?: BaseViewModel::class.java

            if (BaseViewModel::class.java != tClass && BaseViewModel::class.java.isAssignableFrom(
                    tClass)
            ) {

                // Scoped to this activity, so fragments whose isShareVM returns true get this same
                // instance when they ask for the same class.
                viewModel = ViewModelProvider(this, ViewModelFactory()).get(tClass) as VM
            }
        }
    }

    /**
     * 注册UI 事件
     */
    private fun registorDefUIChange() {

        viewModel.defUI.showDialog.observe(this,
            Observer { s ->
                if (showDialog) {
                    Log.e("TAG", "registorDefUIChange: ")
                    LoadingDialog.getInstance(this).showDialog()
                }
            })
        viewModel.defUI.dismissDialog.observe(this,
            Observer {
                if (showDialog) {
                    dismissLoading()
                }
            })

        viewModel.defUI.toastEvent.observe(this,
            Observer { s ->
                ToastUtils.showShort(s)
            }
        )
        viewModel.defUI.msgEvent.observe(this, Observer { message ->
            handleEvent(message)
        })
        viewModel.defUI.showStatusView.observe(this, Observer {
            it ?: return@Observer

            // 状态视图暂未处理
            when(it){
                1 ->{

                }
                2 ->{

                }
                else ->{

                }
            }
        })
    }


    fun dismissLoading() {
        LoadingDialog.dismissDialog()
    }


    open fun jumActvity(url: String){

        ARouter.getInstance().build(url).navigation(this)


    }

    open fun handleEvent(msg: Message) {


    }

}
