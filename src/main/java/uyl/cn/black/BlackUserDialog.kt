/*
 * Full-screen popup that asks for a blacklist reason. Confirm checks that the text is not empty,
 * passes it to reasonListener, hides the keyboard and closes the popup. Cancel only hides the
 * keyboard and closes it.
 */
package uyl.cn.black

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.impl.FullScreenPopupView

class BlackUserDialog(context: Context) : FullScreenPopupView(context) {
    var reasonListener: BlackUserReason? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_block_user
    }

    override fun init() {
        super.init()
        val editText = contentView.findViewById<EditText>(R.id.et_reason)
        contentView.findViewById<TextView>(R.id.btn_confirm).setOnClickListener { view ->
            if (editText.text.isEmpty()) {
                ToastUtils.showShort("请填写拉黑原因")
                return@setOnClickListener
            }
            // If no listener is set, the reason is dropped but the popup still closes.
            reasonListener?.confirmWith(editText.text.toString())
            KeyboardUtils.hideSoftInput(view)
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { view ->
            KeyboardUtils.hideSoftInput(view)
            dismiss()
        }
    }
}
