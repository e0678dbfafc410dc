/*
 * Lets the user write a post and pick up to nine images, then publishes it in two requests. The
 * picked files go to driver/uploadFiles, and the returned addresses, joined with commas, go with
 * the text to county_circle/circleAdd. A post without images skips the upload and sends an empty
 * images value. selectionMedia holds the picked images, and showImages rebuilds imageList, the
 * grid's list, from it after every change.
 */
package com.bririra.find.activity

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.ralrarel.base.BaseViewModel
import com.ralrarel.base.YLAcitvity
import com.ralrarel.utils.WeChatPresenter
import com.ralrarel.utils.debounceClick
import com.rxjava.rxlife.lifeOnMain
import com.bririra.commondata.utils.UserUtils
import com.bririra.find.R
import com.bririra.find.adapter.ImageVideoAdapter
import com.bririra.find.bean.XianquanRefrshEvent
import com.bririra.network.observer.SilentObserver
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import java.io.File
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.param.RxHttp

/**
 * 发布线圈：文字和最多 9 张图片；图片先上传，再带着图片地址发布，发布成功后通知线圈列表刷新
 */
@Route(path = "/find/XianQuanPublishActivity")
class XianQuanPublishActivity : YLAcitvity<BaseViewModel>() {
    private val etContent get() = findViewById<EditText>(R.id.etContent)
    private val rvImage get() = findViewById<RecyclerView>(R.id.rvImage)

    /** 已选图片的路径，末尾的 "" 是添加按钮 */
    private val imageList = arrayListOf("")
    /**
     * Picked images sit at the same indexes in selectionMedia and imageList, which is why a child
     * click's position is removed from selectionMedia directly.
     */
    private val selectionMedia = ArrayList<ImageItem>()
    private lateinit var adapter: ImageVideoAdapter

    override fun getLayoutId() = R.layout.f_activity_xianquan_publish

    override fun initView() {
        setTitleWithBack("发布线圈")
        adapter = ImageVideoAdapter(this, R.layout.f_item_select_image, imageList, true)
        rvImage.layoutManager = GridLayoutManager(this, 3)
        rvImage.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (imageList[position].isEmpty()) pickImages()
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            selectionMedia.removeAt(position)
            showImages()
        }
        findViewById<View>(R.id.btnPublish).debounceClick { publish() }
    }

    private fun pickImages() {
        ImagePicker.withMulti(WeChatPresenter())
            .setMaxCount(9)
            .mimeTypes(MimeType.ofImage())
            .setLastImageList(selectionMedia)
            .pick(this) {
                // The picker's result replaces the whole selection rather than adding to it.
                selectionMedia.clear()
                selectionMedia.addAll(it)
                showImages()
            }
    }

    private fun showImages() {
        imageList.clear()
        selectionMedia.forEach { imageList.add(it.path) }
        // The add cell appears only below nine. Four images give 4 paths plus "", while nine
        // images give 9 paths and no add cell, so the grid offers no way past the limit.
        if (imageList.size < 9) imageList.add("")
        adapter.notifyDataSetChanged()
    }

    private fun publish() {
        val content = etContent.text.toString().trim()
        // Text alone or images alone is enough; only a post with both empty is rejected.
        if (content.isEmpty() && selectionMedia.isEmpty()) {
            ToastUtils.showShort("请输入内容")
            return
        }
        if (selectionMedia.isEmpty()) {
            submit(content, "")
            return
        }
        // Files go under the repeated field name file[]. lifeOnMain ties the request to this page
        // and delivers results on the main thread. A returned list such as [a, b] becomes the
        // images value a,b.
        RxHttp.postForm("driver/uploadFiles")
            .addFiles("file[]", selectionMedia.map { File(it.path) })
            .asResponseList(String::class.java)
            .lifeOnMain(this)
            .subscribe({ submit(content, it.joinToString(",")) }, { ToastUtils.showShort("图片上传失败") })
    }

    private fun submit(content: String, images: String) {
        RxHttp.postForm("county_circle/circleAdd")
            .add("content", content)
            .add("images", images)
            .add("user", UserUtils.getUserType())
            .asResponse(Any::class.java)
            .lifeOnMain(this)
            .subscribe(object : SilentObserver<Any>() {
                // Only success is handled here; failures go to SilentObserver's own handling.
                // Success posts the refresh event and then closes the page.
                override fun onNext(t: Any) {
                    ToastUtils.showShort("发布成功")
                    EventBus.getDefault().post(XianquanRefrshEvent())
                    finish()
                }
            })
    }
}
