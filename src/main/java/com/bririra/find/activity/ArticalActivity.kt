/*
 * Shows one find-module article. The title from the passed list item appears at once. The view
 * model's detail result then replaces it and fills the time, the HTML body and the bottom bar. The
 * bottom bar's comment, like and share actions call the same view model with this page's id and
 * category. Sharing reads viewModel.mDetails, so it does nothing while that is null.
 */
package com.bririra.find.activity

import android.webkit.WebView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.ralrarel.base.YLAcitvity
import com.ralrarel.utils.ShareUtils
import com.bririra.find.R
import com.bririra.find.bean.CircleDetailsBean
import com.bririra.find.bean.FindListItemBean
import com.bririra.find.view.FindBottomShare
import com.bririra.find.viewmodel.FindDetails2Viewmodel
import com.bririra.network.livedata.StateObserve

/**
 * 头条、景点详情：标题、时间、正文(网页内容)，底部评论、点赞、分享
 */
@Route(path = "/find/ArticalActivity")
class ArticalActivity : YLAcitvity<FindDetails2Viewmodel>() {
    private val tvTitle get() = findViewById<TextView>(R.id.tvTitle)
    private val tvTime get() = findViewById<TextView>(R.id.tvTime)
    private val webView get() = findViewById<WebView>(R.id.webView)
    private val findBootom get() = findViewById<FindBottomShare>(R.id.findBootom)

    override fun getLayoutId() = R.layout.f_activity_artical

    override fun initView() {
        showDialog = false
        // Missing extras fall back to id "0" and category "2"; only category "3" gets the
        // scenic-spot title, and every other value gets the headline title.
        val id = intent.getStringExtra("id") ?: "0"
        val categoryId = intent.getStringExtra("category_id") ?: "2"
        val likePosition = intent.getIntExtra("likePosition", -1)
        val bean = intent.getSerializableExtra("bean") as? FindListItemBean
        setTitleWithBack(if (categoryId == "3") "景点" else "头条")
        tvTitle.text = bean?.name

        viewModel.circleLive.observe(this, object : StateObserve<CircleDetailsBean>() {
            override fun onSuccess(data: CircleDetailsBean) {
                tvTitle.text = data.name
                // caretetime is taken as seconds and multiplied by 1000 because millis2String
                // expects milliseconds.
                tvTime.text = TimeUtils.millis2String(data.caretetime * 1000, "yyyy-MM-dd HH:mm")
                // Null content becomes an empty string, so the WebView shows a blank page instead
                // of receiving null.
                webView.loadDataWithBaseURL(null, data.content ?: "", "text/html", "utf-8", null)
                findBootom.setData(data)
            }
        })
        viewModel.getCircleDetails(id, categoryId)

        findBootom.setOnEventInterface(object : FindBottomShare.OnEventInterface {
            override fun onCommont(text: String) {
                viewModel.setComment(id, text, "0", "0", "0", "", 1)
            }

            override fun onLike() {
                // categoryId.toInt() throws NumberFormatException if the category extra is not
                // numeric; likePosition stays -1 when the caller passed none.
                viewModel.circleLike(id, likePosition, categoryId.toInt(), 0)
            }

            override fun onShare(shareType: Int) {
                viewModel.mDetails?.apply {
                    if (shareType == 1) {
                        ShareUtils.shareWechat(name, share_url?.tinyurl, "可蚁点，点亮生活！", cover_image?.url, null)
                    } else {
                        ShareUtils.sharepyq(name, share_url?.tinyurl, "可蚁点，点亮生活！", cover_image?.url, null)
                    }
                }
            }
        })
    }
}
