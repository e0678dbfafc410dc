/*
 * JavaScript bridge that collects image URLs and screen bounds from a page and opens a full-screen
 * preview. Page script calls readImageUrl once per image, then setLoaction with the matching
 * index, then openImage with a position. Indexes follow the order of readImageUrl calls. Bridge
 * methods are invoked from a JavaScript binding thread rather than the UI thread.
 */
package com.bririra.web

import android.graphics.Rect
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.previewlibrary.GPreviewBuilder
import com.bririra.web.bean.BasePicItemBean

/**
 * @description 点击H5中的图片全屏查看
 */
class WebImageInterface(var activity: AppCompatActivity, var webView: WebView) {

    /**
     * Nothing here clears this list, so entries from earlier calls keep their indexes.
     */
    private val images = mutableListOf<BasePicItemBean>()


    @JavascriptInterface
    fun readImageUrl(img: String?) {
        val bean = BasePicItemBean().apply {
            setUrl(img)
        }
        images.add(bean)
    }

    @JavascriptInterface
    fun setLoaction(i: Int, left: Int, top: Int, right: Int, bottom: Int) {
        var location = IntArray(2)
        //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        webView?.getLocationOnScreen(location)

        LogUtils.e(location[0].toString() + "top" + location[1])
        LogUtils.e(left.toString() + "top" + top)
        //后面的是记录图片相对网页位置
        val rect = Rect(
            SizeUtils.dp2px(left.toFloat()) + location[0],
            SizeUtils.dp2px(top.toFloat()) + location[1],
            SizeUtils.dp2px(right.toFloat()) + location[0],
            SizeUtils.dp2px(bottom.toFloat()) + location[1]
        );


        // i indexes the list built by readImageUrl.
        images[i]?.run {
            setBounds(rect)
        }

    }


    @JavascriptInterface
    fun openImage(img: String?, position: Int) {
        // The img argument is not read; the preview opens at position within the collected list.
        imageClick(images, position)
    }

    /**
     * 为webview的图片添加动画
     */
    fun imageClick(images: List<BasePicItemBean>, postion: Int) {
        if(images.get(postion)==null) {
            return
        }
        val list = mutableListOf<BasePicItemBean>()

        images.size.let {

            repeat(it) { i ->
                val bean = BasePicItemBean().apply {
                    setUrl(images[i].getUrl())
                    setBounds(images[i].getBounds())
                }
                list.add(bean)
            }

            GPreviewBuilder.from(activity)
                .setData(list)
                .setCurrentIndex(postion)
                .setSingleFling(true)
                .isDisableDrag(false)
                .setIsScale(false)
                .setType(GPreviewBuilder.IndicatorType.Number).start()
        }



    }

}
