/*
 * Logs in a driver, builds MainActivity and checks two dashboard figures that come from the
 * server. It then taps controls in turn through tap() and checks the toast or the next started
 * activity for each. The last tap opens a dialog whose confirm starts a call intent, which relies
 * on the CALL_PHONE grant made at the start.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.toast;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;

/**
 * The home dashboard shows the driver's day from the server and each tap reaches its screen or the app's
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set in the test before tap() is used; tap() finds its views here.
     */
    private MainActivity main;

    /**
     * Lets two seconds of main-looper time pass before each click and drains the looper after it,
     * so the toast or started activity is ready for the assertion that follows.
     */
    private void tap(int id) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the dashboard's double-tap guard
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDayFromTheServerAndEachTapsTarget() throws Exception {
        // Granted up front so the emergency call at the end can start an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both figures are the server's data for driver 13800000001.
        assertEquals("12.50", ((TextView) main.findViewById(R.id.tvMainGains)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_today_area_order_num)).getText().toString());

        tap(R.id.linMainRank);
        assertEquals("功能暂未开放", toast());
        tap(R.id.tvMainDriver1);
        assertEquals("您还没有加入群组", toast());
        tap(R.id.rlChannel);
        // This reply comes later than the tap's looper pass, so it is polled for rather than read
        // at once.
        until("the module switch", () -> "闪电对讲暂未开放".equals(toast()));
        // Each pair is a view id name and the class it opens, given relative to uyl.cn.kyddrive.
        String[][] screens = {{"tvMainDriver0", "jingang.activity.OrderTotalActivity"},
                {"home_order_setting", "jingang.activity.OrderReceivingSettingsActivity"},
                {"tvMainDriver2", "jingang.CourseActivity"}, {"linMainComment", "jingang.activity.EvaActivity"},
                {"lin_yizhi", "jingang.activity.YishiActivity"},
                {"tvMainDriver3", "jingang.activity.NearbyOrderActivity"}}; // a certified driver is on duty
        for (String[] screen : screens) {
            // Ids are resolved by name at run time through getIdentifier.
            tap(main.getResources().getIdentifier(screen[0], "id", main.getPackageName()));
            // getNextStartedActivity takes the intent off the queue, so each pass of the loop sees
            // the activity its own tap started.
            assertEquals("uyl.cn.kyddrive." + screen[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        tap(R.id.ivHomeSafe);
        Dialog call = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.tv_tips_dialog_confirm).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // Confirming dials 110 directly.
        assertEquals("tel:110", dial.getDataString());
    }
}
