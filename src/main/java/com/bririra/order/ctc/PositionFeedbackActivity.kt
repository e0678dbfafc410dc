/*
 * Screen that takes its layout from activity_position_feedback and declares a nested adapter for
 * showing feedback image paths in item rows. The adapter renders the same list object it is given,
 * so mImgUrl edits show only after the adapter is notified. imgeList holds picked media entries
 * alongside those paths.
 */
package com.bririra.order.ctc

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralrarel.base.BaseActivity
import com.luck.picture.lib.entity.LocalMedia
import com.bririra.network.Utils.Logger
import com.bririra.order.R

/**
 * @ClassName PositionFeedbackActivity
 * @Description  位置反馈
 */
class PositionFeedbackActivity : BaseActivity() {
    private var mAdapter: ImageAdapter? = null

    /**
     * Request code 105 for matching image-selection results; it must not clash with other request
     * codes this screen handles.
     */
    private val SELECT_IMAGE = 105

    private val mImgUrl = ArrayList<String>()
    private val imgeList = ArrayList<LocalMedia>()



    /**
     * The list passed in becomes the adapter's data, so adding to or removing from it changes the
     * rows directly.
     */
    private class ImageAdapter(var mImgUrl: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_position_feedback, mImgUrl) {
        // Rows are recycled, so every bind first hides the delete icon and resets the scale type,
        // then re-shows the icon only for a non-empty path; an empty string leaves the icon hidden
        // and loads nothing.
        override fun convert(holder: BaseViewHolder, item: String?) {
            holder.getView<View>(R.id.iv_del).visibility = View.GONE
            holder.getView<ImageView>(R.id.fiv).scaleType = ImageView.ScaleType.FIT_CENTER
            if (!TextUtils.isEmpty(item)) {
                holder.getView<View>(R.id.iv_del).visibility = View.VISIBLE
                Logger.i("ImageAdapter", item)
                // Glide centre-crops the image and shows the placeholder while it loads.
                Glide.with(mContext).load(item).apply(RequestOptions.bitmapTransform(CenterCrop())).apply(RequestOptions().placeholder(R.mipmap.ic_defalut_aut)).into(holder.getView<ImageView>(R.id.fiv))
            }
            holder.getView<View>(R.id.iv_del).setOnClickListener(View.OnClickListener {
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_position_feedback
    }

    override fun initView() {
    }


}
