// Stand-in for the module's native FFmpeg bridge (uyl.cn.ffmpeg.FFmpegCmd, JNI into libffmpeg), which
// can't be had here. It runs the one command form the app builds, FFmpegUtil.concatAudio's stream
// copy of the concat protocol, by appending the inputs' bytes (mp3 frames join that way); any other
// command ends with result 1. Commands run one at a time on ThreadPoolUtil's thread.
package uyl.cn.ffmpeg

import java.io.File

object FFmpegCmd {

    @JvmStatic
    fun execute(commands: List<Array<String>>, listener: OnHandleListener?) {
        ThreadPoolUtil.executeSingleThreadPool(Runnable {
            listener?.onBegin()
            var result = 0
            var message = ""
            for (command in commands) {
                try {
                    run(command)
                } catch (e: Exception) {
                    result = 1
                    message = e.toString()
                    listener?.onMsg(message)
                }
            }
            listener?.onEnd(result, message)
        })
    }

    private fun run(command: Array<String>) {
        val input = command.indexOf("-i").let { if (it < 0) null else command.getOrNull(it + 1) }
        val copy = command.indexOf("-acodec").let { it >= 0 && command.getOrNull(it + 1) == "copy" }
        if (input == null || !input.startsWith("concat:") || !copy) {
            throw UnsupportedOperationException("not run by this stand-in: " + command.joinToString(" "))
        }
        val target = File(command.last())
        target.parentFile?.mkdirs()
        target.outputStream().use { out ->
            for (path in input.removePrefix("concat:").split("|")) {
                File(path).inputStream().use { it.copyTo(out) }
            }
        }
    }
}
