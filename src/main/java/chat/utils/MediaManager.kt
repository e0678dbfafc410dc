package chat.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

/**
 * 播放聊天语音，同一时间只有一个播放器
 */
object MediaManager {
    private var mPlayer: MediaPlayer? = null

    @JvmStatic
    fun playSound(context: Context, url: String?, onCompletionListener: MediaPlayer.OnCompletionListener) {
        val player = mPlayer ?: MediaPlayer().also { mPlayer = it }
        player.reset()
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player.setOnCompletionListener(onCompletionListener)
            player.setOnErrorListener { mp, _, _ ->
                mp.reset()
                false
            }
            player.setDataSource(url)
            player.setOnPreparedListener { it.start() }
            player.prepareAsync()
        } catch (e: Exception) {
            player.reset()
        }
    }

    @JvmStatic
    fun reset() {
        mPlayer?.reset()
    }

    @JvmStatic
    fun release() {
        mPlayer?.release()
        mPlayer = null
    }
}
