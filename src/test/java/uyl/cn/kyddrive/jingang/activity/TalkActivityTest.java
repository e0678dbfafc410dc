package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.toast;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.view.KeyEvent;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;

/** Entering the area talk room shows who is in it; leaving it (after confirming) takes the driver out. */
@RunWith(RobolectricTestRunner.class)
public class TalkActivityTest {

    @Test
    public void enterTheAreaRoomAndLeaveIt() throws Exception {
        // the device's player: each sound lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Screens.login("13800000002");
        TalkActivity other = start(TalkActivity.class); // started by its intent, as Android does
        until("the other driver in the room", () -> ((TextView) other.findViewById(R.id.tvTalkInUser)).length() > 0);
        Screens.login("13800000001");
        TalkActivity room = start(TalkActivity.class);
        TextView inUser = room.findViewById(R.id.tvTalkInUser);
        until("the room entered", () -> inUser.getText().length() > 0);
        assertEquals("当前在线人数：2", inUser.getText().toString());
        assertEquals("金水区对讲群", ((TextView) room.findViewById(R.id.baseTvTitle)).getText().toString());
        until("both drivers on the map, nobody speaking", () -> room.mvMapView.getMap().getMapScreenMarkers().size() == 2);

        // the other driver's signals come in on the chat library's thread: he speaks, then his clip
        // arrives; once it is over, the floor is free
        App.getInstance().startEMClient(null);
        until("the chat login", () -> EMClient.getInstance().isConnected());
        String signal = "{\"F\":\"d0000002\",\"Y\":\"%s\",\"C\":\"%s\"}";
        Screens.server.chat.send("d0000002", "t1001", "GroupChat", null, String.format(signal, "T", "{\\\"S\\\":19}"));
        until("the other driver speaking", () -> "d0000002".equals(App.talkUserUUID));
        Screens.server.chat.send("d0000002", "t1001", "GroupChat", null, String.format(signal, "GTALK_A", Screens.server.host() + "files/clip.aac"));
        until("the floor free", () -> "".equals(App.talkUserUUID));

        room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_confirm).performClick();
        until("the room left", room::isFinishing);

        // the driver who stayed sees one driver left in the room
        Screens.login("13800000002");
        other.xinTalkRom("1");
        TextView stayed = other.findViewById(R.id.tvTalkInUser);
        until("the room refreshed", () -> "当前在线人数：1".equals(stayed.getText().toString()));
        assertTrue(String.valueOf(toast()), !other.isFinishing());
    }
}
