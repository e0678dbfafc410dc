/*
 * Builds a dropdown popup from the pop_contacts_popwindow layout, sized once at construction from
 * the activity's display width. showPopupWindow then toggles it: it shows the popup under the
 * anchor when hidden and dismisses it when already showing.
 */
package uyl.cn.kyddrive.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import uyl.cn.kyddrive.R

class ContactsMenuPopWindow(context: Activity) : PopupWindow() {

    private val conentView: View

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        conentView = inflater.inflate(R.layout.pop_contacts_popwindow, null)
        val h = context.windowManager.defaultDisplay.height
        // The width becomes half the display width minus 130 pixels, so a 1080-pixel-wide display
        // gives 410.
        val w = context.windowManager.defaultDisplay.width
        // 设置弹出窗体的View
        this.contentView = conentView
        // 设置弹出窗体的宽
        this.width = w / 2 - 130
        // 设置弹出窗体的高
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体可点击
        this.isFocusable = true
        // Focusable plus outside-touchable, with the background set below, lets a tap outside the
        // popup close it.
        this.isOutsideTouchable = true
        this.update()
        // 实例化一个ColorDrawable颜色为透明
        val dw = ColorDrawable(0)
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
        // 设置弹出窗体动画效果
        this.animationStyle = R.style.AnimationPreview
    }

    /**
     * 显示popupWindow
     *
     * @param anchor
     */
    fun showPopupWindow(anchor: View) {
        // The x offset is the negated layout width, so a WRAP_CONTENT (-2) width shifts the popup
        // 2 pixels right.
        if (!this.isShowing) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(anchor, anchor.layoutParams.width * -1, 10)
        } else {
            this.dismiss()
        }
    }
}
