package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static uyl.cn.kyddrive.ServerLogin.lastToast;
import static uyl.cn.kyddrive.ServerLogin.until;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.ServerLogin;

/** Job 27: entering the area talk room shows who is in it; leaving it (after confirming) takes the driver out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until uyl.cn.kyddrive.App is in the build
public class TalkActivityTest {

    @Test
    public void enterTheAreaRoomAndLeaveIt() throws Exception {
        // started by its intent, as Android does (TalkActivity comes into the build with App, issue 7)
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "uyl.cn.kyddrive.jingang.activity.TalkActivity");
        Class<? extends Activity> talk;
        try {
            talk = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("TalkActivity is not in the build: it comes in with uyl.cn.kyddrive.App (issue 7)");
        }
        // the device's player: each sound lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ServerLogin.as("13800000002");
        Activity other = Robolectric.buildActivity(talk, intent).setup().get();
        ServerLogin.as("13800000001");
        Activity room = Robolectric.buildActivity(talk, intent).setup().get();
        TextView inUser = room.findViewById(R.id.tvTalkInUser);
        until("the room entered", () -> inUser.getText().length() > 0);
        assertEquals("当前在线人数：2", inUser.getText().toString());
        assertEquals("金水区对讲群", ((TextView) room.findViewById(R.id.baseTvTitle)).getText().toString());

        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_confirm).performClick();
        until("the room left", room::isFinishing);

        // the driver who stayed sees one driver left in the room
        ServerLogin.as("13800000002");
        other.getClass().getMethod("xinTalkRom", String.class).invoke(other, "1");
        TextView stayed = other.findViewById(R.id.tvTalkInUser);
        until("the room refreshed", () -> "当前在线人数：1".equals(stayed.getText().toString()));
        assertTrue(String.valueOf(lastToast()), !other.isFinishing());
    }
}
