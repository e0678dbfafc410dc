package uyl.cn.ffmpeg

import java.io.File

/**
 * Runs FFmpeg command lines one after another on the shared single thread (ThreadPoolUtil) and reports to the
 * listener: onBegin, then onEnd with 0 on success or 1 with the reason. FFmpeg's native library is built for
 * Android devices and is not part of this build, so the commands the app issues are carried out here directly:
 * a concat with stream copy (FFmpegUtil.concatAudio) appends the input files' bytes, as stream copy of
 * frame-based audio such as MP3 does.
 */
object FFmpegCmd {

    @JvmStatic
    fun execute(commands: List<Array<String>>, listener: OnHandleListener?) {
        ThreadPoolUtil.executeSingleThreadPool(Runnable {
            listener?.onBegin()
            var result = 0
            var message = "success"
            for (command in commands) {
                try {
                    run(command)
                } catch (e: Exception) {
                    result = 1
                    message = e.message ?: e.toString()
                    listener?.onMsg(message)
                    break
                }
            }
            listener?.onEnd(result, message)
        })
    }

    private fun run(command: Array<String>) {
        val input = command.getOrNull(command.indexOf("-i") + 1)
        if (command.indexOf("-i") < 0 || input == null || !input.startsWith("concat:")) {
            throw IllegalArgumentException("unsupported command: " + command.joinToString(" "))
        }
        val output = File(command.last())
        output.parentFile?.mkdirs()
        output.outputStream().use { out ->
            for (path in input.removePrefix("concat:").split("|")) {
                val file = File(path)
                if (!file.isFile) throw IllegalArgumentException("$path: No such file or directory")
                file.inputStream().use { it.copyTo(out) }
            }
        }
    }
}
