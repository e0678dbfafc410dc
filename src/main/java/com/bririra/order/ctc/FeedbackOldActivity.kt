/*
 * A screen for quick feedback on an order. The typed text is posted together with the "order_id"
 * intent extra and the inherited token. A loading dialog stays up for the length of the request,
 * and on success the screen shows a toast and closes itself.
 */
package com.bririra.order.ctc

import android.widget.Button
import android.widget.EditText
import com.ralrarel.base.BaseActivity
import com.ralrarel.utils.ToastUtils
import com.ralrarel.view.LoadingDialog
import com.rxjava.rxlife.lifeOnMain
import com.bririra.network.observer.BaseObserver
import com.bririra.order.R
import io.reactivex.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp

/**
 * 订单反馈
 */
class FeedbackOldActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_old
    }

    override fun initView() {
        setTvTitle("快速反馈")
        setIvBack()
        // The commit button is the only trigger for sending.
        findViewById<Button>(R.id.btn_commit_old).setOnClickListener {
            commitfeed()
        }
    }

    fun commitfeed() {
        val content = findViewById<EditText>(R.id.et_feedback_old).text.toString()
        // Only an exactly empty string is rejected, so text made only of spaces is still sent.
        if (content == "") {
            ToastUtils.showToast("请输入要反馈的内容")
        } else {
            // This is null when the launching intent carries no "order_id" extra.
            val ordId = intent.getStringExtra("order_id")
            RxHttp.postForm("/order/DriverFeedBack")
                .add("order_id", ordId)
                .add("feedback", content)
                .add("token", token)
                .asResponseList(String::class.java)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                    // The dialog opens on subscribe and is dismissed in both doOnNext and
                    // doOnError, so it closes whether the request succeeds or fails.
                    LoadingDialog.getInstance(this).showDialog()
                }
                .doOnNext{
                    LoadingDialog.dismissDialog()
                }.doOnError{
                    LoadingDialog.dismissDialog()
                }
                .lifeOnMain(this)
                .subscribe(object : BaseObserver<List<String>>() {
                    // The returned list is not read; any successful response counts as done.
                    override fun onNext(sb: List<String>) {
                        ToastUtils.showToast("反馈成功")
                        finishActivity()
                    }
                })
        }
    }
}
