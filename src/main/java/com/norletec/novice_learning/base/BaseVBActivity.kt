/*
 * Base screen that builds its VB layout from the generic type, then runs a fixed setup: route
 * injection, white background with a status-bar top margin, optional EventBus registration,
 * keyboard handling, the subclass's setupView, and status bar styling. One loading popup is
 * tracked in dialog so that showHUD and hiddenHUD can toggle it, and onDestroy unregisters from
 * EventBus.
 */
package com.norletec.novice_learning.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.norletec.novice_learning.R
import com.norletec.novice_learning.utils.ViewBindingUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.bririra.network.view.NetWorkLoadingView
import org.greenrobot.eventbus.EventBus

/**
 * 基于ViewBinding的Activity基类
 *
 */
abstract class BaseVBActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before setupView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    private var dialog: BasePopupView? = null

    open var isTransportStatusBar = false //默认透明为false
    open var isLightStatusBar = true //默认设置黑色字体为true
    open fun keyBoardSetting() {
        KeyboardUtils.fixAndroidBug5497(window)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        //初始化。核心代码，也是将创建的过程交给ViewBindingUtil去弄
        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        //设置VIew视图（通过rootview得到一个view)
        setContentView(binding.root)
        binding.root.setBackgroundColor(Color.parseColor("#FFFFFF"))
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        //注册
        if (!EventBus.getDefault().isRegistered(this) && useEventBus()) {
            EventBus.getDefault().register(this)
        }
        //修正软键盘弹出时的布局问题
        keyBoardSetting()
        //关闭键盘
        hideSoftInput()

        // setupView runs after the binding, content view and keyboard handling are in place, and
        // setStatusBar runs after it, so its styling is applied last.
        setupView()
        setStatusBar()

    }

    override fun onDestroy() {
        // Unregisters whenever registered, whatever useEventBus returns.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }


    /**
     * 是否注册EventBus
     */
    open fun useEventBus() : Boolean {
        return false
    }


    /**
     * 初始化页面数据和控件
     */
    abstract fun setupView()


    /**
     * arouter用于导航跳转
     */
    open fun navigation(url: String) {
        ARouter.getInstance().build(url).navigation(this)
    }

    /**
     * 强制隐藏软键盘
     */
    open fun hideSoftInput() {
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * 关闭按钮
     */
    open fun setUpNavigation(title : String = "", back : Boolean = true) {
        if (back) {
            // With back true, the layout must contain nav_left; clicking it finishes this
            // activity.
            findViewById<View>(R.id.nav_left).setOnClickListener {
                finish()
            }
        }
        // An empty title leaves nav_title's current text unchanged.
        if (title.isNotEmpty()) {
            findViewById<TextView>(R.id.nav_title).text = title
        }

    }

    open fun setStatusBar() {
        //透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        QMUIStatusBarHelper.translucent(this, resources.getColor(R.color.white))
        window.setNavigationBarColor(Color.parseColor("#ffffff"))
    }
    fun updateStatusBar(isLight:Boolean,isTransport:Boolean,barView:View?) {
        this.isTransportStatusBar = isTransport
        this.isLightStatusBar = isLight

    }

    fun showHUD() {
        try {

            // isShow != true also holds when dialog is null, so a popup is built when none exists
            // or the last one is no longer showing, and never on top of a visible one.
            if (dialog?.isShow != true) {
                dialog = XPopup.Builder(this)
                    .hasShadowBg(false)
                    .asCustom(NetWorkLoadingView(this))
                    .show()
            }

        } catch (e:Throwable) {
            // Failures while showing are printed and swallowed, so callers are not interrupted.
            e.printStackTrace()
        }

    }

    fun hiddenHUD() {
        try {

            if (dialog?.isShow == true) {
                dialog?.dismiss()
            }
        } catch (e : Throwable) {
            e.printStackTrace()
        }

    }

}
