package uyl.cn.ffmpeg

/**
 * Builds FFmpeg command lines for FFmpegCmd.
 */
object FFmpegUtil {

    /**
     * Joins the audio files, in order, into one file without re-encoding (concat protocol, stream
     * copy), so every input must have the same format as the output, e.g. all mp3.
     */
    @JvmStatic
    fun concatAudio(fileList: List<String>, targetFile: String): Array<String> {
        return arrayOf("ffmpeg", "-y", "-i", "concat:" + fileList.joinToString("|"), "-acodec", "copy", targetFile)
    }
}
