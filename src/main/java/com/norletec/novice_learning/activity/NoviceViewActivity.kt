/*
 * Entry screen with two buttons: the right one opens the question assessment and the left one
 * opens the full-screen video. Each tap starts a new activity on top of this one without finishing
 * it.
 */
package com.norletec.novice_learning.activity

import android.content.Intent
import com.norletec.novice_learning.base.BaseVBActivity
import com.norletec.novice_learning.databinding.ActivityNoviceViewBinding
import com.qmuiteam.qmui.kotlin.onClick

class NoviceViewActivity : BaseVBActivity<ActivityNoviceViewBinding>() {
    override fun setupView() {
        setUpNavigation()
        binding.btnRight.onClick {
            startActivity(Intent(this, NoviceAssessmentActivity::class.java))
        }
        binding.btnLeft.onClick {
            startActivity(Intent(this, FullVideoLearning::class.java))
        }
    }

}
