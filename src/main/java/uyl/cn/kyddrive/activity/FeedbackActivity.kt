/*
 * Feedback screen: tapping btn_commit trims the text of et_feedback and warns when it is empty.
 * Otherwise it posts the text as form field content to /driver/feedback; success shows a toast and
 * closes the screen.
 */
package uyl.cn.kyddrive.activity

import android.widget.Button
import android.widget.EditText
import com.bririra.network.observer.DialogObserver
import com.ralrarel.base.BaseActivity
import com.ralrarel.utils.ToastUtils
import com.rxjava.rxlife.lifeOnMain
import rxhttp.wrapper.param.RxHttp
import uyl.cn.kyddrive.R

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        setTvTitle("意见反馈")
        setIvBack()
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            // Trimming makes whitespace-only input count as empty.
            val content = findViewById<EditText>(R.id.et_feedback).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showToast("请输入要反馈的内容")
            } else {
                // lifeOnMain ties the request to this activity and delivers results on the main
                // thread; only onNext is overridden here.
                RxHttp.postForm("/driver/feedback")
                    .add("content", content)
                    .asResponse(Any::class.java)
                    .lifeOnMain(this)
                    .subscribe(object : DialogObserver<Any>(this) {
                        override fun onNext(t: Any) {
                            ToastUtils.showToast("反馈成功")
                            finishActivity()
                        }
                    })
            }
        }
    }
}
