package chat.utils

import android.content.Context

/**
 * 按名称取资源 id
 */
object IdHelper {
    @JvmStatic
    fun getStyle(context: Context, styleName: String): Int {
        return context.resources.getIdentifier(styleName, "style", context.packageName)
    }
}
