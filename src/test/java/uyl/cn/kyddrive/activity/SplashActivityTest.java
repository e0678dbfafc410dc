/*
 * Checks the splash screen against the local server. The first test seeds the first ad's address
 * and waits for the ad image. It checks that the countdown follows the looper clock, then taps the
 * ad and confirms the route is held while the driver is away. After a return through the
 * lifecycle, it checks that the main screen starts and chat connects. The second test gives the
 * driver status 3 on the server, skips the countdown with a tap, and checks that the route goes to
 * login with the token cleared.
 */
package uyl.cn.kyddrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bririra.commondata.Constants;
import com.bririra.commondata.utils.UserUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.DriverServer;
import server.State;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.activity.LoginActivity;
import uyl.cn.kyddrive.jingang.activity.MainActivity;

/** The splash shows the area's ad and a countdown, checks the driver and routes to the main screen or login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void adAndCountdownThenTheMainScreenWithChatOnline() throws Exception {
        Screens.login("13800000001");
        // Built from the driver host so the tapped intent's data can be compared with it exactly.
        String url = Constants.Host_driver + "web/article?type=1&id=1";
        // The seed is changed before the splash is built, so the ad request made during setup
        // returns this address.
        DriverServer.start().state.seed.getAsJsonArray("ads").get(0).getAsJsonObject().addProperty("url", url);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        until("the ad", () -> splash.findViewById(R.id.ad_image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.ad_no_layout).getVisibility());

        // the countdown runs from the start, while the ad was awaited
        TextView countdown = splash.findViewById(R.id.tvSplash);
        // The countdown text is the seconds left, a space, then a label; the first token is the
        // count, e.g. "5 …" gives 5.
        int left = Integer.parseInt(countdown.getText().toString().split(" ")[0]);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two seconds of looper time lower the count by two, e.g. 5 becomes 3, with the label
        // unchanged.
        assertEquals(left - 2 + " 跳过", countdown.getText().toString());

        // a tap on the ad opens its address; the route waits until the driver comes back from it
        splash.findViewById(R.id.ad_image).performClick();
        // The tap opens an ACTION_VIEW intent for the ad address instead of routing.
        Intent ad = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals(url, ad.getDataString());
        // Runs the whole remaining count; even with the countdown past zero, the splash must stay
        // open while the driver is away.
        ShadowLooper.idleMainLooper(left, TimeUnit.SECONDS);
        assertFalse(splash.isFinishing());
        // Returns from the address as Android would, through pause and stop then restart, start
        // and resume; the route follows the return.
        controller.pause().stop().restart().start().resume();

        until("the route", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        until("the chat login", () -> EMClient.getInstance().isConnected());
    }

    @Test
    public void aBarredDriverIsSentToLoginAndSignedOut() throws Exception {
        State.Driver driver = Screens.login("13900000021");
        // Status 3 is set on the server's record before the splash asks for the driver.
        driver.info.addProperty("status", 3);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapping the countdown skips the rest of the wait.
        splash.findViewById(R.id.tvSplash).performClick();

        until("the route", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // An empty token shows the driver was signed out.
        assertTrue(UserUtils.getToken().isEmpty());
    }
}
