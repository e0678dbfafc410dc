/*
 * Binds cards in a two-column staggered (waterfall) grid. Each card's image height is scaled from
 * the cover's own size to the fixed column width. Like state picks the count colour and thumb
 * icon. Category decides whether the badge shows the author's avatar or a fixed news or
 * scenic-spot icon. Delete and like taps are registered as child clicks for the page that owns the
 * adapter.
 */
package com.bririra.find.adapter

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.ralrarel.adapter.IViewHolder
import com.ralrarel.adapter.PageAdapter
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.bririra.find.R
import com.bririra.find.bean.FindListItemBean
import net.csdn.roundview.RoundImageView

class FindListAdapter(layout: Int) : PageAdapter<FindListItemBean>(layout)
{
    /**
     * Column width is half the screen minus 8dp, computed once when the adapter is built. For
     * example, a 1080px screen at 3x density gives 540 − 24 = 516.
     */
    var itemWith:Int = ScreenUtils.getScreenWidth() / 2 - SizeUtils.dp2px(8f)
    override fun convert(helper: IViewHolder, item: FindListItemBean?)
    {
        helper.addOnClickListener(R.id.iv_del)//删除我的发现
              .addOnClickListener(R.id.layoutDelete)//删除我的发现
              .addOnClickListener(R.id.ivIsZAN)//赞
              .setGone(R.id.layoutDelete,item!!.isShowDelte)

        //清除瀑布流item的左右边距
        var layoutParams =
            helper.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // Grid decorations supply spacing, so the item's own start and end margins are zeroed on
        // every bind.
        layoutParams?.marginStart = 0
        layoutParams?.marginEnd = 0
        val ivImage = helper.getView<RoundImageView>(R.id.image)
        val ivUser = helper.getView<QMUIRadiusImageView2>(R.id.ivUser)

        // A card without a cover gets a square image slot equal to the column width.
        if (item.cover_image == null)
        {
            val layoutParams = ivImage.layoutParams
            layoutParams.height = itemWith * 640 / 640
            ivImage.layoutParams = layoutParams
        }

        //图片宽高自适应，宽高无效时按640处理
        item.cover_image?.let {

            // Missing or invalid sizes fall back to 640. The fallback is written into the bean, so
            // later binds see the corrected values.
            if (it.with <= 0)
            {
                it.with = 640
            }
            if (it.height <= 0)
            {
                it.height = 640
            }
            val layoutParams = ivImage.layoutParams
            // Multiplying before dividing keeps integer precision. For example, a 1280×720 cover
            // in a 516px column gives 720 × 516 / 1280 = 290.
            layoutParams.height = it.height * itemWith / it.with
            ivImage.layoutParams = layoutParams
        }

        helper.setText(R.id.tvName, item.name)
              .setText(R.id.tvUser, item.user_info.name)
              .setText(R.id.tvLikeNum, "${item.like_num}")
              .setTextColor(
                  R.id.tvLikeNum,
                  Color.parseColor(if (item.u_is_like == 0) "#333333" else "#89b929")
              )
              .setImageResource(
                  R.id.ivIsZAN,
                  if (item.u_is_like == 1) R.mipmap.find_ic_greengood else R.mipmap.find_ic_graygood
              )
                //circle_type 为 2（视频）时显示播放图标
              .setGone(R.id.ivVideo, item.circle_type == 2)

        // Recycled views keep their old shape, so every branch sets setCircle explicitly.
        if (item.category_id == 2)//头条
        {
            ivUser.setCircle(false)
            ivUser.setImageResource(R.mipmap.list_ic_news)
            helper.setText(R.id.tvUser, if (item.classX == 1) "头条-政务" else "头条-生活")
        } else if (item.category_id == 3)//景点
        {
            ivUser.setCircle(false)
            ivUser.setImageResource(R.mipmap.list_ic_scenicspot)
            helper.setText(R.id.tvUser, "景点")
        } else
        {
            // Ordinary posts show the author's round avatar.
            ivUser.setCircle(true)
            // The URL is loaded with its own scheme, and the cover URL below is loaded the same
            // way.
            helper.setImageUser(R.id.ivUser, item.user_info.headUrl)
        }

        /*
        加载封面图，无图时显示默认占位图
         */
        Glide.with(ivImage).load(item.cover_image?.urlX)
             .placeholder(R.mipmap.ic_defalut_aut).into(ivImage)
    }
}
