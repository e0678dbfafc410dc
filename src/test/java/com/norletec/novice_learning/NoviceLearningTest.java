/*
 * Walks the novice flow with one test: the home screen's left button starts the video activity,
 * and its right button the assessment. Started activities are built from the intents Robolectric
 * records, because a start is only recorded. The player is given 3 s of media; back pressed
 * mid-playback must not close the video, but the end of playback must. In the assessment, clicking
 * the third of four options must flag only that one with the ic_right image.
 */
package com.norletec.novice_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norletec.novice_learning.activity.FullVideoLearning;
import com.norletec.novice_learning.activity.NoviceAssessmentActivity;
import com.norletec.novice_learning.activity.NoviceViewActivity;
import com.norletec.novice_learning.databinding.ActivityFullVideoLearningBinding;
import com.norletec.novice_learning.databinding.ActivityNoviceAssessmentBinding;
import com.norletec.novice_learning.databinding.ActivityNoviceViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/** Watch the learning video to its end, then answer the assessment. */
@RunWith(RobolectricTestRunner.class)
public class NoviceLearningTest {

    @Test
    public void watchTheVideoThenAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's player: every video lasts 3 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        NoviceViewActivity novice = Robolectric.buildActivity(NoviceViewActivity.class, new Intent(app, NoviceViewActivity.class)).setup().get();
        ActivityNoviceViewBinding home = (ActivityNoviceViewBinding) novice.getBinding();

        home.btnLeft.performClick();
        FullVideoLearning video = Robolectric.buildActivity(FullVideoLearning.class, shadowOf(novice).getNextStartedActivity()).setup().get();
        ActivityFullVideoLearningBinding player = (ActivityFullVideoLearningBinding) video.getBinding();
        // the screen hands the player its surface, as Android's renderer does once the video view is shown
        player.player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        // Pressed while the video still has time left, so the screen must stay open.
        video.onBackPressed();
        assertFalse(video.isFinishing());
        // Up to 100 rounds of 100 ms of looper clock, 10 s in all, well past the 3 s video; each
        // 10 ms real sleep gives work off the main thread time to run.
        for (int i = 0; i < 100 && !video.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("closes at the end of the video", video.isFinishing());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.btnRight.performClick();
        NoviceAssessmentActivity test = Robolectric.buildActivity(NoviceAssessmentActivity.class, shadowOf(novice).getNextStartedActivity()).setup().get();
        RecyclerView options = ((ActivityNoviceAssessmentBinding) test.getBinding()).recyclerView;
        // Lets the adapter bind its rows before they are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(4, options.getChildCount());
        // Index 2 is the third option; only its flag may be VISIBLE afterwards, all others GONE.
        options.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 4; i++) {
            View flag = options.getChildAt(i).findViewById(R.id.img_flag);
            assertEquals("option " + i, i == 2 ? View.VISIBLE : View.GONE, flag.getVisibility());
        }
        ImageView chosen = options.getChildAt(2).findViewById(R.id.img_flag);
        assertEquals(R.mipmap.ic_right, shadowOf(chosen.getDrawable()).getCreatedFromResId());
    }
}
