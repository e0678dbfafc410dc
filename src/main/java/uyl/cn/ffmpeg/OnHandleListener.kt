/*
 * Listener contract for a task's start, progress, messages and final result.
 */
package uyl.cn.ffmpeg

interface OnHandleListener {
    fun onBegin()
    fun onEnd(resultCode: Int, resultMsg: String)
    fun onProgress(progress: Int, duration: Int)
    fun onMsg(msg: String)
}
