/*
 * Shows a centered loading popup with a looping GIF and a progress bar that animates from 0 to 99
 * percent. When the context is a LifecycleOwner, show() starts a coroutine in its lifecycleScope.
 * The coroutine waits 100 ms, writes a random token into currentId, then ticks every 20 ms,
 * calling setProgress and revealing three dots. A later show() overwrites currentId, so the
 * earlier loop stops at its next check. setProgress moves the bar with negative margins and slides
 * the GIF along its edge.
 */
package com.bririra.network.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.bririra.network.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

@SuppressLint("ViewConstructor")
public class NetWorkLoadingView(context: Context) : CenterPopupView(context) {
    /**
     * Token of the newest animation run; each loop keeps running only while this still equals its
     * own random draw.
     */
    var currentId = 100
    override fun getImplLayoutId(): Int {
        return R.layout.base_loading_dialog
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Any failure loading the GIF is printed and swallowed, so the popup still opens
            // without the image.
            val view = findViewById<ImageView>(R.id.img_gif)
            val loadGifRes: Int = R.raw.gif_loading2
            Glide.with(this).asGif().load(loadGifRes).into(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show(): BasePopupView {
        try {
            // If the context is not a LifecycleOwner, no animation starts, but super.show() below
            // still opens the popup.
            val baseSafeContext = context
            val lifecycleOwner =
                if (baseSafeContext is LifecycleOwner) baseSafeContext as LifecycleOwner else null
            if (lifecycleOwner != null) {
                val lifecycleScope = lifecycleOwner.lifecycleScope
                lifecycleScope.launch {
                    // lifecycleScope dispatches on Main.immediate, so when called on the main
                    // thread this check runs before super.show() below and sees the state from
                    // before this call.
                    if (this@NetWorkLoadingView.isShow) {
                        return@launch
                    }
                    val random: Int = (1..1000).random()
                    delay(100)
                    // The token is written only after the 100 ms wait, so an older run keeps
                    // animating through that wait and stops at its first check afterwards.
                    this@NetWorkLoadingView.currentId = random
                    var i: Int = 1
                    while (true) {
                        if (i >= 101) {
                            break
                        }
                        // a newer show() call has taken over the animation
                        if (random != this@NetWorkLoadingView.currentId) {
                            break
                        }
                        delay(20)

                        // If tv_point_1 is missing from the layout, the tick neither advances the
                        // bar nor changes the dots.
                        val tvPoint1: TextView? = findViewById(R.id.tv_point_1)
                        if (tvPoint1 != null) {
                            // Step i runs 1 to 100, so the bar is driven from 0 to 99 percent over
                            // about 2 seconds.
                            this@NetWorkLoadingView.setProgress((i - 1).toDouble())
                            if (i == 1) {
                                tvPoint1.visibility = View.INVISIBLE
                                findViewById<TextView>(R.id.point_2).visibility = View.INVISIBLE
                                findViewById<TextView>(R.id.point_3).visibility = View.INVISIBLE
                            } else if (i == 25) {
                                tvPoint1.visibility = View.VISIBLE
                            } else if (i == 50) {
                                findViewById<TextView>(R.id.point_2).visibility = View.VISIBLE
                            } else if (i == 75) {
                                findViewById<TextView>(R.id.point_3).visibility = View.VISIBLE
                            }
                        }
                        i++
                    }
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        return super.show()
    }


    /**
     * @param current 当前进度 0~100
     */
    public fun setProgress(current: Double) {
        val processLay = findViewById<TextView>(R.id.process_11)
        val gifImageView = findViewById<ImageView>(R.id.img_gif)
        val gaoImageView = findViewById<ImageView>(R.id.img_gao)

        // Read outside the posted block, so this is the width measured at call time, which is 0
        // before the first layout pass.
        val gif_width = gifImageView.measuredWidth

        //进度大于0但不足1%时按1%显示
        var second2 = current / 100.0
        // Example: current 0.5 gives 0.005, shown as 0.01; exactly 0 stays 0.
        if (second2 > 0.0 && second2 < 0.01) {
            second2 = 0.01
        }
        val second3 = second2

        // Posting defers the layout math until after the pending layout pass, so measuredWidth
        // holds a current value.
        processLay.post {
            val parentWith = processLay.measuredWidth //进度条的宽度
            var now_width = (second3 * parentWith).toInt() //当前百分比对应的实际宽度

            val layoutParams = processLay.layoutParams as RelativeLayout.LayoutParams

            // Centers the GIF on the fill edge, clamped to the bar. Example: bar 400, GIF 40, 50
            // percent gives now_width 200 and x = min(max(0, 180), 360) = 180.
            gifImageView.x =
                Math.min(
                    Math.max(0.0f, (now_width - gif_width / 2).toFloat()),
                    (parentWith - gif_width).toFloat()
                )

            // The trailing image ends 20 px short of the fill edge and never goes negative.
            gaoImageView.layoutParams.width =
                max((now_width - gaoImageView.x - 20.0), 0.0).toInt()
            // The bar is shifted left by its unfilled width. At 50 percent of 400, both margins
            // are 200, giving leftMargin -200, so half the bar shows.
            now_width = parentWith - now_width
            layoutParams.leftMargin = -now_width
            layoutParams.rightMargin = now_width
            processLay.layoutParams = layoutParams
        }

    }
}
