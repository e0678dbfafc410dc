/*
 * Base screen that hosts an AgentWeb browser inside a replaceable container and loads a URL, raw
 * HTML, or both. The injector fills title, content, url, needTitle and noLink from extras before
 * initView. initView then builds the browser, loads content and sets up the title bar. Lifecycle
 * and key events are forwarded to mAgentWeb, which exists only after initWeb, so those overrides
 * depend on initView having run. Subclasses can change the container, middleware client and title
 * setup.
 */
package com.bririra.web

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.MiddlewareWebClientBase
import com.just.agentweb.WebViewClient
import com.ralrarel.base.BaseViewModel
import com.ralrarel.base.YLAcitvity

/**
 * 如需改变 web 页面部分的布局则进行重写 getContainer
 */

open class WebActivity : YLAcitvity<BaseViewModel>() {

    /**
     * Accessing this before initWeb assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mAgentWeb: AgentWeb

    @JvmField
    var title = ""
    @JvmField
    var content = ""
    @JvmField
    var url = ""
    @JvmField
    var needTitle = true
    @JvmField
    var noLink = false

    override fun getLayoutId(): Int =
        R.layout.web_activity_common

    override fun initView() {
        initWeb()

        // If url and content are both non-blank, both loads are issued and the later loadData call
        // replaces the page.
        if (url.isNotBlank()) {
            loadUrl(url)
            LogUtils.e("加载url地址:$url")
        }
        if (content.isNotBlank()){
            loadData(content)
            LogUtils.e("加载标签数据:$content")
        }





        // Title setup runs after loading; a blank title is filled later by the chrome client's
        // title callback.
        initTitle()
    }

    /**
     * Default shows the back button and the injected title; subclasses override to change the bar.
     */
    open fun initTitle() {

        setIvBack()
        setTvTitle(title)

    }

    override fun onResume() {
        // The web view is resumed and paused alongside the activity, and destroyed before
        // super.onDestroy.
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb gets the key first; only if it does not consume it does the default handling
        // run.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun loadUrl(url: String) {
        if (url.startsWith("www")) mAgentWeb.urlLoader.loadUrl("http://$url") else mAgentWeb.urlLoader.loadUrl(
            url
        )
    }

    fun loadData(data:String){
        // Loads the string as HTML with UTF-8 encoding and no base URL.
        mAgentWeb.urlLoader.loadData(data,"text/html","utf-8")
    }


    /**
     * Page scripts reach the object under the given name.
     */
    fun addJavaObject(name: String, any: Any) {
        mAgentWeb.jsInterfaceHolder.addJavaObject(name, any)
    }

    /**
     * Calls the named JavaScript function with no arguments.
     */
    fun quickCllJs(methodName: String) {
        mAgentWeb.jsAccessEntrace.quickCallJs(methodName)
    }


    fun initWeb() {

        // The browser is attached to getContainer's view with match-parent size. It uses a
        // primary-colour progress bar of height 2 and the middleware client, whose cast requires
        // getCustomClient to return a MiddlewareWebClientBase. noLink selects NoLinkWebClick over
        // Webclient. A page title replaces the bar title only while the title field is blank.
        mAgentWeb =
            AgentWeb.with(this).setAgentWebParent(
                getContainer(),
                -1,
                LinearLayout.LayoutParams(-1, -1)
            )
                .useDefaultIndicator(ColorUtils.getColor(R.color.colorPrimary), 2)
                .useMiddlewareWebClient(getCustomClient() as MiddlewareWebClientBase)
                .setMainFrameErrorView(R.layout.layout_error, R.id.tv_refresh)
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setWebViewClient(if (noLink) NoLinkWebClick(this) else Webclient(this))
                .setWebChromeClient(WebChromeClient{
                    webTitle ->
                    kotlin.run {

                        LogUtils.e("webTitle==$webTitle" )
                        if (title.isBlank()){

                            setTitleWithBack(webTitle)
                        }
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.layout_error, R.id.tv_refresh)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .get()

        // Page script must use the exact name "imagelistner" to reach the image bridge.
        addJavaObject("imagelistner",WebImageInterface(this,mAgentWeb.webCreator.webView))
        mAgentWeb.webCreator.webView.isHorizontalScrollBarEnabled = false
        mAgentWeb.webCreator.webView.isVerticalScrollBarEnabled = false
        setUseAgent()


    }

    /**
     * Overrides must return an object that is also a MiddlewareWebClientBase, or the cast in
     * initWeb fails.
     */
    open fun getCustomClient(): WebViewClient =
        WebViewClient()

    /**
     * Override to place the browser in a different view of a custom layout.
     */
    open fun getContainer(): ViewGroup = findViewById<FrameLayout>(R.id.container)


    fun setUseAgent() {

        // Appends "-yly" to the existing user agent, so "X" becomes "X-yly"; each call appends
        // again.
        mAgentWeb.agentWebSettings.webSettings.let { it.userAgentString = "${it.userAgentString}-yly" }


    }

}
