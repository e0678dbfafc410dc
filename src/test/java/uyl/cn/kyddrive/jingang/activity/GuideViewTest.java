/*
 * A Robolectric test of the guide overlay, run after a login. MediaPlayer is given fake media
 * info, the activity is built and handed window focus, and then every GuideView found on the decor
 * view is tapped until none is left. The test counts the steps, expects seven, and expects the
 * activity to finish with RESULT_OK.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bririra.commondata.Constants;
import com.bririra.commondata.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.jingang.view.GuideView;

/** The guide overlay steps through its highlights tap by tap and reports completion. */
@RunWith(RobolectricTestRunner.class)
public class GuideViewTest {

    @Test
    public void tapsThroughAllSteps() throws Exception {
        Screens.login("13800000001");
        // Every media source reports 1000 ms duration and no preparation delay, so the guide's
        // MediaPlayer can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<GuideViewActivity> controller = Robolectric.buildActivity(GuideViewActivity.class).setup();
        GuideViewActivity guide = controller.get();
        // The test sends window focus before looking for the overlay.
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        // Opening the guide stores the first-run flag, with the key's own text as its value.
        assertEquals(Constants.first, SpUtils.getInstance().get(Constants.first, ""));
        int steps = 0;
        // Each pass takes the GuideView currently on the decor view and taps it; the loop ends
        // when overlay returns null, and steps counts the taps.
        for (GuideView step; (step = overlay(guide)) != null; steps++) {
            step.performClick();
            // Idling lets the tap's posted work swap in the next overlay before overlay looks
            // again.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(7, steps);
        assertTrue(guide.isFinishing());
        // The guide reports completion as RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }

    /**
     * Only direct children of the decor view are searched; the first GuideView found is returned,
     * or null when there is none.
     */
    private static GuideView overlay(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof GuideView) return (GuideView) child;
        }
        return null;
    }
}
