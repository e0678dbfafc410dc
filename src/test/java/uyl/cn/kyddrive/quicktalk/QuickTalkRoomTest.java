/*
 * Robolectric tests of the driver's voice channel, run against the fake server that Screens and
 * DriverServer hold and judged mostly by the room id and role of the shared TRTCCloud, where room
 * id 0 means the driver is in no room. Each test first changes the server's state for a driver,
 * then logs in with Screens.login, and only then signs in through the home (signIn) or opens a
 * channel screen. holdToTalk and speaker drive the floor of channel 2 and ask the server who holds
 * it. dueIn checks the single alarm that the quiet-hours setting schedules.
 */
package uyl.cn.kyddrive.quicktalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.click;
import static uyl.cn.kyddrive.jingang.Screens.next;
import static uyl.cn.kyddrive.jingang.Screens.rows;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.bririra.commondata.Constants;
import com.google.gson.JsonObject;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import server.DriverServer;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.jingang.activity.MainActivity;

/** The driver's voice room: signed in to his channel by the home, the floor of a channel room, the mutes. */
@RunWith(RobolectricTestRunner.class)
public class QuickTalkRoomTest {

    /**
     * The TRTC singleton the app's TRTCManager works on; the tests read its room id and role to
     * see where the app has put the driver.
     */
    private TRTCCloud trtc;

    @Before
    public void setUp() {
        // Granted up front so that the home, the room and the location and audio code find these
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        trtc = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
    }

    /** With 闪电对讲 on at the server, the home signs the driver in to his channel. */
    private static MainActivity signIn() {
        // Changed before the home is built, so the value is in place for the home's first
        // requests; the caller must have logged in a driver before this.
        Screens.server.state.seed.getAsJsonObject("modules").getAsJsonObject("0").getAsJsonObject("shandian").addProperty("code", 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Signing in is asynchronous, so this polls until TRTCManager holds the channel info
        // rather than asserting right after setup.
        until("signed in to the channel", () -> TRTCManager.getInstance().getChannelInfo() != null);
        return home;
    }

    /** The drawable of the home's channel float. */
    private static int channelFloat(MainActivity home) {
        // Robolectric's shadow records the resource id a drawable was made from; the tests compare
        // it with the gray and green channel gifs.
        return shadowOf(((ImageView) home.findViewById(R.id.ivChannelGif)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Asks the server who holds the floor of channel 2; on success the answer's name is returned.
     * When the server refuses, blockingFirst throws a RuntimeException whose cause carries the
     * server's message, for example 当前无人讲话 when nobody speaks, and that text is returned instead.
     */
    private static String speaker() {
        try {
            return (String) ((Map<?, ?>) RxHttp.postForm(Constants.Intercom_CheckSpeak).add("channel_id", 2).asResponse(Object.class)
                    .blockingFirst()).get("name");
        } catch (RuntimeException e) { // the server's answer
            return e.getCause().getMessage();
        }
    }

    /**
     * Logs in the given phone, opens channel 2's room (room 1000002) and presses the talk button,
     * waiting for each step. Only ACTION_DOWN is sent, so the button stays held until the caller
     * sends ACTION_UP on the returned room.
     */
    private ChannelRoomActivity holdToTalk(String phone) throws Exception {
        Screens.login(phone);
        ChannelRoomActivity room = start(ChannelRoomActivity.class, new Intent().putExtra("channel_id", 2).putExtra("p_number", 1000002));
        until("in the channel's room", () -> trtc.getRoomId() == 1000002);
        room.findViewById(R.id.btnVoice).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        until("speaking", () -> trtc.getRole() == TRTCCloudDef.TRTCRoleAnchor);
        return room;
    }

    @Test
    public void theFloorIsHisWhileHeHoldsTheButton() throws Exception {
        ChannelRoomActivity room = holdToTalk("13800000001");
        assertEquals("张师傅", speaker());

        // Releasing must both turn the driver back into an audience member and free the floor at
        // the server; the until waits for the two together.
        room.findViewById(R.id.btnVoice).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        until("the floor free", () -> trtc.getRole() == TRTCCloudDef.TRTCRoleAudience && "当前无人讲话".equals(speaker()));

        // A second driver gets the floor once the first has let it go, and the server names him.
        holdToTalk("13800000002");
        assertEquals("李师傅", speaker());
    }

    @Test
    public void muteAllOffThenOn() throws Exception {
        // set before the login, as the home signs in to the channel the app holds then or the one it refetches
        JsonObject channel = DriverServer.start().state.drivers.get("13800000002").info.getAsJsonObject("channel");
        // With mute-all at 1 the sign-in leaves him out of the room, room id 0, and the home's
        // float gray.
        channel.addProperty("alll", 1);
        Screens.login("13800000002");
        MainActivity home = signIn();
        assertEquals(0, trtc.getRoomId());
        assertEquals(R.drawable.gif_channel_item_gray, channelFloat(home));

        ChannelMainActivity main = start(ChannelMainActivity.class);
        main.getIvRight().performClick();
        // The right icon opens a dialog whose switch shows the mute-all flag as read from the
        // server.
        Switch muteAll = ShadowDialog.getLatestDialog().findViewById(R.id.switchMute);
        assertTrue(muteAll.isChecked());
        // Unchecking must reach the server (flag 0), put him in his channel's room 100001 and turn
        // the float green.
        muteAll.setChecked(false);
        until("in the channel's room", () -> trtc.getRoomId() == 100001);
        assertEquals(0, channel.get("alll").getAsInt());
        assertEquals(R.drawable.gif_channel_item_green, channelFloat(home));

        muteAll.setChecked(true);
        until("out of the room", () -> trtc.getRoomId() == 0);
        assertEquals(1, channel.get("alll").getAsInt());
    }

    @Test
    public void busyLeavesTheRoomAndListeningInStaysUntilEnded() throws Exception {
        Screens.login("13800000001");
        signIn();
        TRTCManager talk = TRTCManager.getInstance();
        assertEquals(100001, trtc.getRoomId());
        // is_busy true takes him out of his own room and false puts him back; both take effect
        // before setExtraMute returns, so these asserts need no until.
        HashMap<String, Boolean> busy = new HashMap<>(Map.of("is_busy", true)), free = new HashMap<>(Map.of("is_busy", false));
        talk.setExtraMute(busy);
        assertEquals(0, trtc.getRoomId());
        talk.setExtraMute(free);
        assertEquals(100001, trtc.getRoomId());

        // listening in on another channel: busy no longer mutes it, until it ends
        talk.setListenerRoom(2, 1000002);
        assertEquals(1000002, trtc.getRoomId());
        talk.setExtraMute(busy);
        assertEquals(1000002, trtc.getRoomId());
        talk.setListenerRoom(-1, -1);
        assertEquals(0, trtc.getRoomId());
        talk.setExtraMute(free);
        assertEquals(100001, trtc.getRoomId());
    }

    @Test
    public void listenSettingMovesTheRoom() throws Exception {
        Screens.login("13800000001");
        signIn();
        ChannelMainActivity main = start(ChannelMainActivity.class);
        click(main.findViewById(R.id.mine_layout_view));
        click(main.findViewById(R.id.rlListen));
        RecyclerView list = next(ChannelSettingListenActivity.class).findViewById(R.id.recycler);
        until("the channels", () -> list.getChildCount() == 2);
        // Going by the expected strings, each row's texts end in "|" and rows are split by
        // newlines; 收听中 marks the channel listened to, his own first.
        assertEquals("金水区公有频道|收听中|\n郑州车友频道|", rows(list));

        click(list.getChildAt(1));
        until("listening in", () -> trtc.getRoomId() == 1000002);
        assertEquals("金水区公有频道|\n郑州车友频道|收听中|", rows(list));
        // A fresh screen shows the same choice, so it outlives the screen it was made on.
        RecyclerView again = start(ChannelSettingListenActivity.class).findViewById(R.id.recycler);
        until("the channels", () -> again.getChildCount() == 2);
        assertEquals("金水区公有频道|\n郑州车友频道|收听中|", rows(again));

        click(again.getChildAt(0));
        until("back in his own channel", () -> trtc.getRoomId() == 100001);
    }

    /** 时段静音: an alarm at the window's next start or end, whose broadcast moves the driver out of the room or in. */
    @Test
    public void quietHoursStartAndEndByTheirAlarm() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The window runs from the next full hour to the one after, wrapping at midnight: at 14:xx
        // it is 15:00 to 16:00, at 23:xx it is 0:00 to 1:00. Now is outside it, so the first alarm
        // is the start.
        String nextHour = (hour + 1) % 24 + ":00";
        JsonObject channel = DriverServer.start().state.drivers.get("13800000001").info.getAsJsonObject("channel");
        channel.addProperty("start_time", nextHour);
        channel.addProperty("end_time", (hour + 2) % 24 + ":00");
        Screens.login("13800000001");
        signIn();
        TRTCManager talk = TRTCManager.getInstance();
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        assertNull(alarms.peekNextScheduledAlarm());

        Switch section = start(ChannelSettingMuteActivity.class).findViewById(R.id.switchSection);
        section.setChecked(true);
        until("an alarm", () -> alarms.peekNextScheduledAlarm() != null);
        assertEquals(TRTCManager.ACTION_MUTE_START, dueIn(alarms, talk.getMuteTimeSecond()));
        assertEquals(100001, trtc.getRoomId());

        // Fired alarms come early in real time, so the start is moved to the current hour for the
        // broadcast to find the window open; it then leaves the room and schedules the end.
        talk.getChannelInfo().setStart_time(hour + ":00"); // the window has come
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The alarm's broadcast is handled on the main looper, which only runs when idled.
        ShadowLooper.idleMainLooper();
        assertEquals(0, trtc.getRoomId());
        assertEquals(TRTCManager.ACTION_MUTE_STOP, dueIn(alarms, talk.getMuteTimeSecond()));

        talk.getChannelInfo().setStart_time(nextHour); // and gone
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        assertEquals(100001, trtc.getRoomId());

        // Turning the setting off cancels whatever alarm is pending.
        section.setChecked(false);
        until("no alarm", () -> alarms.getScheduledAlarms().isEmpty());
    }

    /** The action of the one alarm set, which is due in the given seconds (to the minute, as they are counted). */
    private static String dueIn(ShadowAlarmManager alarms, long seconds) {
        // Exactly one alarm: the window's next start or end, never both.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Due at now plus the given seconds, with 60 000 ms leeway because the seconds are counted
        // to the minute; 900 seconds must fall within now + 900 000 ± 60 000 ms.
        assertEquals(System.currentTimeMillis() + seconds * 1000, alarm.getTriggerAtMs(), 60_000);
        // The action comes from the intent saved in the alarm's PendingIntent, read through its
        // shadow.
        return shadowOf(alarm.operation).getSavedIntent().getAction();
    }
}
