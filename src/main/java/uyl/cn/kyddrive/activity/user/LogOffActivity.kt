/*
 * Driver account-deletion screen that lists the conditions and blocks the request until the
 * agreement checkbox is ticked. It then sends a form POST to the log-off endpoint. A successful
 * response opens a one-button dialog whose confirm signs the user out. The confirm button and
 * agreement link share one debounced click handler, which tells them apart by view.
 */
package uyl.cn.kyddrive.activity.user

import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrarel.base.BaseActivity
import com.ralrarel.dialog.IAlertDialog
import com.rxjava.rxlife.lifeOnMain
import com.bririra.commondata.Constants
import com.bririra.network.exception.ApiException
import com.bririra.network.observer.DialogObserver
import rxhttp.wrapper.param.RxHttp
import uyl.cn.kyddrive.App
import uyl.cn.kyddrive.R

class LogOffActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_log_off

    override fun initView() {
        setTvTitle("申请注销账号")
        setIvBack()
        findViewById<TextView>(R.id.tv_top_info).text = Html.fromHtml("为保证您的账号安全，在您提交<font color=#89b929>注销申请</font>生效前，需同时满足以下条件：")


        // Both views share one 1000 ms debounce window, so repeated taps within a second are
        // dropped instead of firing duplicate requests or navigations.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                findViewById<Button>(R.id.btn_confirm),
                findViewById<TextView>(R.id.tvAgreement),
            ),
            1000L
        ) {
            // Branches by comparing the clicked view against the same views looked up by id.
            when (it) {
                findViewById<Button>(R.id.btn_confirm) -> {
                    // An unticked checkbox only shows a toast, and no request is sent.
                    if (findViewById<CheckBox>(R.id.cbAgreement).isChecked) {
                        logOffRequest()
                    } else {
                        ToastUtils.showShort("请阅读并同意《迅捷行平台注销账号须知》")
                    }
                }
                findViewById<TextView>(R.id.tvAgreement) -> {

                    // Opens the routed web page with a fixed title and the log-off notice URL.
                    ARouter.getInstance().build("/Web/WebActivity")
                        .withString("title", "详情")
                        .withString("url", Constants.LogOffURL)
                        .navigation(this)
                }
            }
        }


    }

    private fun logOffRequest() {
        // Posts with no form fields, and the response body is typed as Any, so only success or
        // failure matters. lifeOnMain binds the call to this activity's lifecycle and delivers
        // results on the main thread.
        RxHttp.postForm(Constants.Driver_LogOff)
            .asResponse(Any::class.java)
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<Any>(this) {
                override fun onNext(t: Any) {
                    successDialog()
                }

                override fun onError(apiException: ApiException) {
                    super.onError(apiException)
                }
            })
    }

    fun successDialog() {
        IAlertDialog(this, IAlertDialog.LayoutStyle.DEFAULT_SINGLE, Gravity.CENTER).apply {
            setTitle("提 示")
            setMessage("注销账号成功，欢迎您再次使用迅捷行司机！")
            setPositiveMsg("确  认")
            // Sign-out happens only from the positive button.
            setPositiveOnClickListener { _, _ ->
                App.getInstance().signOut(true)
            }
            show()
        }
    }
}
