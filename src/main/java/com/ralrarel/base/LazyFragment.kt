/*
 * Defers a fragment's data loading until its view exists and it is visible, and wires a
 * ViewModel's UI events to a loading dialog, toasts and a message hook. In onCreateView, the
 * ViewModel is resolved from the subclass's generic type argument, scoped to the activity or to
 * the fragment as isShareVM decides, and its events are observed with viewLifecycleOwner.
 * Visibility comes from setUserVisibleHint or onHiddenChanged, both routed into onFmVisible and
 * onFmInvisible, while onViewCreated sets isPrepared. lazyLoad calls initData once both flags hold
 * on a first or forced load, and onShow otherwise.
 */
package com.ralrarel.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.ralrarel.event.Message
import com.ralrarel.view.LoadingDialog
import java.lang.reflect.ParameterizedType

abstract class LazyFragment<VM : BaseViewModel> : BaseFragment() {

    /**
     * Stays uninitialized when createViewModel finds no concrete BaseViewModel subclass, so code
     * touching it checks ::viewModel.isInitialized as onCreateView does.
     */
    protected lateinit var viewModel: VM

    protected var appCompatActivity: AppCompatActivity? = null

    /**
     * True from onViewCreated until onDestroyView; one of the two gates in lazyLoad.
     */
    var isPrepared = false
        private set

    /**
     * Changed only by onFmVisible and onFmInvisible.
     */
    var isFragmentVisible = false
        private set

    /**
     * Reset to true on every onViewCreated and cleared when lazyLoad runs initData.
     */
    var isFirstLoad = true
        private set
    /**
     * Set after initData has returned from lazyLoad.
     */
    protected var isInit = false

    fun onBackPressed(): Boolean {
        return false
    }

    protected var mContext: Context? = null
    /**
     * One-shot flag: the next lazyLoad that passes both gates runs initData and clears it.
     */
    private var forceLoad = false

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    fun initVariables(bundle: Bundle) {

    }

    /**
     * 是否 共用 同一个 ViewModel
     *
     * true :  Fragment 共用 Activity 的 ViewModel
     * false :  Fragment 使用自己的 ViewModel
     */
    open fun isShareVM(): Boolean {
        return false
    }

    /***
     * Fragment 隐藏的时候调用
     */
    fun onHide() {}


    /***
     * Fragment 显示的时候调用
     */
    fun onShow() {

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both references are held only between onAttach and onDetach, which nulls them.
        mContext = context
        if (context is Activity) {
            appCompatActivity = context as AppCompatActivity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        // The observers use viewLifecycleOwner, so they are removed with this view and registered
        // again for a recreated one.
        createViewModel()

        if (::viewModel.isInitialized){
            // Bound to the fragment's own lifecycle, not the view's.
            lifecycle.addObserver(viewModel)

            registorDefUIChange()

        }

        return contentView
    }


    /**
     * 获取泛型中的ViewModel并建立关联
     */
    private fun createViewModel() {
        // Only the first type argument of the direct superclass is read; if it is not a concrete
        // Class it falls back to BaseViewModel, which the check below rejects, and viewModel stays
        // uninitialized.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val tp = (type).actualTypeArguments[0]
            var tClass = tp as? Class<BaseViewModel> ?: BaseViewModel::class.java

            if (BaseViewModel::class.java != tClass&& BaseViewModel::class.java.isAssignableFrom(
                    tClass)){

                // With the activity's store, fragments of that activity asking for the same class
                // get the same instance.
                val viewModelStore = if (isShareVM())requireActivity().viewModelStore else this.viewModelStore
                viewModel = ViewModelProvider(viewModelStore,ViewModelFactory()).get(tClass) as VM
            }


        }
    }


    override fun onDetach() {
        super.onDetach()
        appCompatActivity = null
        mContext = null
    }


    /**
     * 注册UI 事件
     */
    private fun registorDefUIChange() {

        viewModel.defUI.showDialog.observe(viewLifecycleOwner, Observer { s ->

            LoadingDialog.getInstance(requireActivity() as BaseActivity).showDialog()
        })
        viewModel.defUI.dismissDialog.observe(viewLifecycleOwner, Observer {

            LoadingDialog.dismissDialog()
        })


        viewModel.defUI.toastEvent.observe(viewLifecycleOwner, Observer { s ->


            ToastUtils.showShort(s)
        })


        viewModel.defUI.msgEvent.observe(viewLifecycleOwner, Observer { message ->
            handleEvent(message)
        })


        viewModel.defUI.showStatusView.observe(viewLifecycleOwner, Observer { status ->

            // 状态视图暂未处理
            kotlin.run {
                status ?: return@run

                when (status) {
                    1 -> {

                    }

                    2 -> {

                    }

                    else -> {
                    }
                }
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so that a view rebuilt after onDestroyView runs initData again once visible.
        isFirstLoad = true
        isPrepared = true
        lazyLoad()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // initVariables is skipped when arguments are null or empty.
        bundle?.takeIf {
            it.size() > 0
        }?.run {
            initVariables(bundle)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }


    /**
     * 当 fragment 可见状态改变的时候回调
     * @param isVisibleToUser
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {

            onFmVisible()
        } else {

            onFmInvisible()
        }
    }


    /**
     * 当 fragment 调动hide show 时候的方法
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {

            onFmVisible()
        } else {
            onFmInvisible()
        }
    }


    /**
     * 延迟加载
     * 1.onViewCreated 之后且页面可见时才去加载
     * 2.首次加载或强制刷新时调用 initData，否则调用 onShow
     */
    protected fun lazyLoad() {
        // Example: in a pager, setUserVisibleHint(true) can arrive before the view exists, so this
        // returns and the later onViewCreated performs the load; with hide and show, onViewCreated
        // returns here and onHiddenChanged(false) loads.
        if (!isPrepared || !isFragmentVisible) {
            return
        }
        //如果是第一次加载，准备好了  并且界面显示了才会去调用

        if (forceLoad || isFirstLoad) {
            forceLoad = false
            isFirstLoad = false

            initData()

            isInit = true
        } else {
            if (isFragmentVisible) {
                onShow()
            }
        }
    }

    private var isFirstResume = true

    override fun onResume() {
        super.onResume()

        // The first resume is skipped because lazyLoad covers the initial display; later resumes
        // call onShow while visible.
        if (isFragmentVisible && !isFirstResume) {
            onShow()
        }

        if (isFirstResume) {
            isFirstResume = false
        }
    }


    fun setForceLoad(forceLoad: Boolean) {
        this.forceLoad = forceLoad
    }

    override fun onDestroyView() {
        // Cleared before super so lazyLoad returns early until the next onViewCreated.
        isPrepared = false

        super.onDestroyView()
    }


    fun onFmVisible() {
        isFragmentVisible = true
        lazyLoad()
    }


    fun onFmInvisible() {
        isFragmentVisible = false

        onHide()
    }

    open fun jumActvity(url: String){

        // Navigates with ARouter to the route path in url, using the fragment's context.
        ARouter.getInstance().build(url).navigation(context)


    }

    /**
     * Receives each msgEvent value observed in registorDefUIChange.
     */
    open fun handleEvent(msg: Message) {

    }
}
