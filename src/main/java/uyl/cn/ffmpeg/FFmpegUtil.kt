package uyl.cn.ffmpeg

/**
 * Builds FFmpeg command lines.
 */
object FFmpegUtil {

    /**
     * Joins audio files of the same format into one, without re-encoding:
     * `ffmpeg -y -i concat:a.mp3|b.mp3 -acodec copy out.mp3`.
     */
    @JvmStatic
    fun concatAudio(inputFiles: List<String>, outputPath: String): Array<String> =
        arrayOf("ffmpeg", "-y", "-i", "concat:" + inputFiles.joinToString("|"), "-acodec", "copy", outputPath)
}
