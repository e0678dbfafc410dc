/*
 * Loads a chat image URL into an ImageView through Glide, showing order_img_default while loading
 * and after a failed load; @JvmStatic lets Java call GlideUtils.loadChatImage directly.
 */
package chat

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import uyl.cn.kyddrive.R

/**
 * 聊天图片的加载
 */
object GlideUtils {
    @JvmStatic
    fun loadChatImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url)
            .apply(RequestOptions().placeholder(R.drawable.order_img_default).error(R.drawable.order_img_default))
            .into(imageView)
    }
}
