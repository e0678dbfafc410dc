// Stand-in for VehicleKeyboard (wang.relish.widget.vehicleedittext.VehicleKeyboardHelper): binds a
// licence-plate keyboard to an EditText in place of the system one. The first character is picked
// from the province abbreviations, the rest from digits and letters (no I or O); 删除 deletes, 完成
// closes. vChangeListener hears each show and hide. Built in code.
package wang.relish.widget.vehicleedittext

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow

object VehicleKeyboardHelper {
    private const val PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼"
    private const val CHARACTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM"

    @JvmStatic
    var vChangeListener: ((View, Boolean) -> Unit)? = null

    @JvmStatic
    fun bind(editText: EditText) {
        editText.showSoftInputOnFocus = false
        val popup = PopupWindow(editText.context)
        popup.width = ViewGroup.LayoutParams.MATCH_PARENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.setOnDismissListener { vChangeListener?.invoke(editText, false) }
        fun show() {
            if (popup.isShowing || editText.windowToken == null) return
            popup.contentView = keys(editText, popup)
            popup.showAtLocation(editText.rootView, Gravity.BOTTOM, 0, 0)
            vChangeListener?.invoke(editText, true)
        }
        editText.setOnClickListener { show() }
        editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) show() else popup.dismiss() }
    }

    /** The keys for the cursor's place, laid into the box (the popup's content while it shows). */
    private fun keys(editText: EditText, popup: PopupWindow, box: LinearLayout = LinearLayout(editText.context)): View {
        box.removeAllViews()
        box.orientation = LinearLayout.VERTICAL
        box.setBackgroundColor(Color.LTGRAY)
        val keys = if (editText.selectionStart <= 0) PROVINCES else CHARACTERS
        val labels = keys.map { it.toString() } + listOf("删除", "完成")
        labels.chunked(10).forEach { rowLabels ->
            val row = LinearLayout(editText.context)
            rowLabels.forEach { label ->
                val key = Button(editText.context)
                key.text = label
                key.setOnClickListener {
                    val start = editText.selectionStart.coerceAtLeast(0)
                    when (label) {
                        "删除" -> if (start > 0) editText.text.delete(start - 1, start)
                        "完成" -> popup.dismiss()
                        else -> editText.text.insert(start, label)
                    }
                    if (popup.isShowing) keys(editText, popup, box)
                }
                row.addView(key, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            box.addView(row)
        }
        return box
    }
}
