package chat.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * 录音出错时的提示
 */
object HandleResponseCode {
    @JvmStatic
    fun onHandle(context: Context, status: Int, showToastInCenter: Boolean) {
        val msg = when (status) {
            1000 -> "录音权限被禁止，请到设置中开启"
            1003 -> "录音失败，请重试"
            else -> "操作失败：$status"
        }
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        if (showToastInCenter) toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
