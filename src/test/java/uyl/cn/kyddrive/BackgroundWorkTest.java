/*
 * Two end-to-end checks against the local driver server, each waiting through Screens.until, which
 * advances the main looper until its condition holds or ten seconds pass. The first creates the
 * location service directly and waits until the server records a position and the area name is
 * stored. It then refreshes the badge, expects notification 123456 for one message, and sends its
 * content intent until that notification is gone. The second opens the certification status
 * screen, brings chat online, has the server approve the driver, and waits for the screen text and
 * the stored status to follow.
 */
package uyl.cn.kyddrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.bririra.commondata.utils.UserUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import server.DriverServer;
import server.State;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.jingang.activity.AutStatusActivity;
import uyl.cn.kyddrive.service.GetLocationService;

/** The location service reports to the server, unread messages badge the icon, chat payloads reach the app. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    @Test
    public void positionsReachTheServerAndUnreadMessagesBadgeTheIcon() throws Exception {
        // Each test logs in its own phone number, so the server keeps a separate driver record for
        // each.
        State.Driver driver = Screens.login("13900000071");
        // the service the launcher binds for a logged-in driver, as Android creates it
        Robolectric.buildService(GetLocationService.class).create();
        until("a position on the server", () -> driver.positions > 0);
        // Compares with a 1e-6 tolerance because the latitude is a double.
        assertEquals(36.066938, driver.info.get("lat").getAsDouble(), 1e-6);
        assertEquals("市南区", UserUtils.getAreaName());

        App.getInstance().freshRedDot();
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // 123456 is the notification id the badge is looked up by; the wait covers the refresh
        // finishing off the main thread.
        until("the badge", () -> notifications.getNotification(123456) != null);
        Notification badge = notifications.getNotification(123456);
        assertEquals("您有1条新消息等待查看", badge.extras.getString(Notification.EXTRA_TITLE));
        // badge.number agrees with the single message named in the title.
        assertEquals(1, badge.number);
        // tapping it: the BadgeReceiver takes the notification away
        badge.contentIntent.send();
        until("the badge to go", () -> notifications.getNotification(123456) == null);
    }

    @Test
    public void certificationApprovedOverChatShowsOnTheStatusPage() throws Exception {
        State.Driver driver = Screens.login("13900000072");
        AutStatusActivity status = Robolectric.buildActivity(AutStatusActivity.class).setup().get();
        // Initialization runs before the chat client starts. The test then waits for the
        // connection, so the approval below reaches a connected client.
        App.getInstance().safeInit();
        App.getInstance().startEMClient(null);
        until("the chat login", () -> EMClient.getInstance().isConnected());

        // start() here yields the server already running since login; its driver registry approves
        // this driver.
        DriverServer.start().drivers.approve(driver);
        TextView text = status.findViewById(R.id.tvAutStatus);
        until("the approval", () -> "认证已通过".contentEquals(text.getText()));
        // A stored status of 2 goes with the approved text on the screen.
        assertTrue(UserUtils.getUserData().getStatus() == 2);
    }
}
