/*
 * MediaPlayerUtil listener whose stop, prepared and completion callbacks take no action.
 */
package com.bririra.order.ctc

import android.media.MediaPlayer

import com.bririra.order.utils.MediaPlayerUtil

class PlayVoiceListener : MediaPlayerUtil.MediaPlayerListener {
    override fun OnStop(p0: MediaPlayer) {

    }

    override fun OnPrepared(p0: MediaPlayer) {

    }

    override fun OnCompletion(p0: MediaPlayer) {

    }
}
