package chat.utils

import android.os.Environment

/**
 * 录音文件的存储检查
 */
object FileHelper {
    @JvmStatic
    fun isSdCardExist(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }
}
