/*
 * Plays one fixed remote video with the progress bar and fullscreen button hidden, and closes the
 * screen once playback completes.
 */
package com.norletec.novice_learning.activity

import android.view.View
import com.norletec.novice_learning.base.BaseVBActivity
import com.norletec.novice_learning.databinding.ActivityFullVideoLearningBinding

class FullVideoLearning: BaseVBActivity<ActivityFullVideoLearningBinding>() {
    override fun setupView() {
        //播放地址
        binding.player.setUp(
            "https://vd4.bdstatic.com/mda-kik3he7a48gbbqp0/sc/mda-kik3he7a48gbbqp0.mp4",
            ""
        )
        binding.player.progressBar.visibility = View.GONE
        binding. player.fullscreenButton.visibility = View.GONE
        binding.player.startVideo()
        binding.player.cListener = object : MyNoControlPlayer.CompleteListener(){
            override fun completeCallback() {
                finish()
            }
        }
    }

    /**
     * Empty override with no super call, so the back key does nothing and the video cannot be left
     * early.
     */
    override fun onBackPressed() {
    }

}
