/*
 * Drives the order chat's MessageView under Robolectric against the DriverServer. Passenger
 * messages are queued with server.push.passengerSends, the view is loaded with init, and rows are
 * found by laying out its RecyclerView and matching texts. Driver messages go out through LYMM and
 * are checked twice: as contents relayed to the passenger through server.push.toPassenger, and as
 * the send state of their rows. Each test starts from a login and a fresh MessageView hosted in a
 * plain activity. The red-packet test instead switches chat to the view inside the real order
 * page.
 */
package com.bririra.ylmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.texts;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bririra.commondata.Constants;
import com.bririra.order.base.bean.RedPacketBean;
import com.bririra.order.ctc.CTCActivity;
import com.bririra.order.utils.OrderUtils;
import com.bririra.ylmm.message.MessagesListAdapter;
import com.bririra.ylmm.message.commons.bean.TextMessage;
import com.bririra.ylmm.message.commons.bean.VideoMessage;
import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.commons.models.InsertMessage;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.commons.models.MessageStatus;
import com.bririra.ylmm.message.view.MessageView;
import com.bririra.ylmm.message.view.record.RecordVoiceButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import cn.jzvd.JzvdStd;
import server.DriverServer;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.activity.ReceiveRedPacketActivity;
import uyl.cn.kyddrive.jingang.activity.VideoActivity;

/** The order chat's messages both ways, and red packets, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderChatTest {
    /**
     * Used both to log the driver in and as the phone in every passengerSends call; ORDER is the
     * order every message, packet and relay belongs to.
     */
    private static final String PHONE = "13800000001";
    private static final String ORDER = "202401050001";
    /**
     * Read from Screens after login; tests queue passenger messages on it and read what was
     * relayed to the passenger.
     */
    private DriverServer server;
    private AppCompatActivity page;
    /**
     * Reassigned in the red-packet test to the order page's own MessageView, so row and message
     * then search that page's list.
     */
    private MessageView chat;

    /**
     * Screens.login must run first because server is read from Screens.server right after it.
     */
    @Before
    public void logInAndOpenTheChat() throws Exception {
        Screens.login(PHONE);
        server = Screens.server;
        // the chat as the order page holds it: built, put in its frame, then loaded for the order
        page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        chat = new MessageView(page);
        chat.initView();
        FrameLayout frame = new FrameLayout(page);
        // Width -1 is MATCH_PARENT; the fixed 2000 px height gives the chat a real size in the
        // frame.
        frame.addView(chat, new ViewGroup.LayoutParams(-1, 2000));
        page.setContentView(frame);
    }

    /**
     * getAsJsonObject throws if the text parses to anything but an object, so only object literals
     * belong here.
     */
    private static JsonObject json(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** The row of the list showing this text. */
    private View row(String text) {
        // Measures and lays out the list at 1080 by 20000 px on every call, so rows bound since
        // the last call become children; the tall height lets a long chat lay out at once.
        chat.getAdapter().getRecyclerView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        chat.getAdapter().getRecyclerView().layout(0, 0, 1080, 20000);
        ViewGroup list = chat.getAdapter().getRecyclerView();
        // texts returns a List, so contains needs one view's whole text to equal the argument:
        // row("5\"") finds the label reading exactly 5". Returns null when no row matches yet,
        // which the until loops poll on.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /**
     * Maps the row back to its adapter position and unwraps that Wrapper's item; returns null
     * while no row shows the text.
     */
    private IMessage message(String text) {
        View row = row(text);
        return row == null ? null : (IMessage) ((MessagesListAdapter.Wrapper) chat.getAdapter().getItems()
                .get(chat.getAdapter().getRecyclerView().getChildAdapterPosition(row))).item;
    }

    /**
     * One entry per push the server recorded for the passenger on this order, in push order. Each
     * body is parsed as JSON and its content kept as a string, so callers compare sizes before and
     * after and take sublists.
     */
    private List<String> relayedToPassenger() {
        List<String> contents = new ArrayList<>();
        for (Map<String, Object> m : server.push.toPassenger(ORDER)) {
            contents.add(String.valueOf(new Gson().fromJson((String) m.get("body"), Map.class).get("content")));
        }
        return contents;
    }

    /**
     * Down time and event time are both the current uptime, and the point (10, 10) lies inside the
     * 300 by 100 button.
     */
    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
    }

    /**
     * Posts InsertMessage before sending, so the row exists before any result arrives. The same
     * message object goes to LYMM.sendMessage, and that row's progress and fail views are what the
     * tests check. Type 20 is passed both in content and as the type argument.
     */
    private void sendText(String text) {
        TextMessage message = new TextMessage();
        message.id = LYMM.createMessageID();
        message.is_send = 1;
        message.order_id = ORDER;
        message.create_time = LYMM.createMessageTime();
        message.user = LYMM.createMyUser();
        message.text = text;
        // The text goes between quotes unescaped, so callers pass texts without quotes or
        // backslashes.
        message.content = "{\"S\":20,\"M\":\"" + text + "\"}";
        message.messageStatus = new MessageStatus();
        message.messageStatus.status = 1;
        EventBus.getDefault().post(new InsertMessage(ORDER, message));
        LYMM.sendMessage(ORDER, 20, message.content, text, message);
    }

    /**
     * Covers four incoming messages, three outgoing ones (voice, position, text), the read report
     * after voice playback, the picture viewer and a reload from the server.
     */
    @Test
    public void passengerAndDriverMessagesShowInTheOrderChat() throws Exception {
        // Queued before init, so all four arrive with the chat's first load.
        server.push.passengerSends(ORDER, PHONE, 20, json("{\"M\":\"师傅我在东门\"}"));
        server.push.passengerSends(ORDER, PHONE, 21, json("{\"M\":\"[语音]\",\"P\":{\"URL\":\"upload/p1.aac\",\"LONG\":\"5\"}}"));
        server.push.passengerSends(ORDER, PHONE, 22, json("{\"M\":\"[图片]\",\"P\":{\"URL\":\"upload/p2.jpg\"}}"));
        server.push.passengerSends(ORDER, PHONE, 26, json("{\"M\":\"[位置]\",\"P\":{\"POINT\":\"113.68,34.75\",\"ADDRESS\":\"郑州东站\",\"ADDRESSDETAIL\":\"东广场\"}}"));
        chat.init(ORDER, ORDER);
        // Only the text row is awaited; the voice and position rows are read right after it, so
        // they must come from the same load.
        until("passenger's messages", () -> row("师傅我在东门") != null);
        assertFalse(message("师傅我在东门").isSend());
        // 5" is the voice row's length label, built from LONG "5" in the pushed payload.
        assertFalse(message("5\"").isSend());
        // POINT "113.68,34.75" is read as longitude then latitude, so lat is its second half,
        // 34.75.
        assertEquals(34.75, ((com.bririra.ylmm.message.commons.bean.PostionMessage) message("郑州东站")).lat, 0);
        // Taken now, while the list shows the passenger's picture; findViewById returns the first
        // image found. It is clicked only after the driver's rows are added.
        View picture = chat.getAdapter().getRecyclerView().findViewById(com.bririra.ylmm.R.id.image);

        // Relays made so far, so the driver's three messages can be told apart from earlier
        // pushes.
        int before = relayedToPassenger().size();
        // the driver holds the record button 3 s, as on the order page, and the voice goes to the passenger
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Added to the page so the button is attached to a window when the touch events reach it.
        RecordVoiceButton say = new RecordVoiceButton(page);
        say.setText("按住 说话");
        page.addContentView(say, new ViewGroup.LayoutParams(300, 100));
        say.SetIRecordVoiceListener(new RecordVoiceButton.IRecordVoice() {
            @Override
            public boolean canRecordVoice(RecordVoiceButton recordVoice) {
                return true;
            }

            @Override
            public void onFinishedRecord(java.io.File audioPath, int voiceDuration) {
                // Sends only if the recording left a file; the duration goes as a string and comes
                // back as the LONG field.
                if (audioPath.exists()) LYMM.sendAudio(ORDER, audioPath.getAbsolutePath(), String.valueOf(voiceDuration));
            }
        });
        say.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertEquals("松开 结束", say.getText().toString());
        // Moves the main looper's clock 3 s while the button is held, so the recording lasts 3 s:
        // LONG "3" in the relay and a row labelled 3".
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        say.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals("按住 说话", say.getText().toString());
        // Latitude comes first here, but the relay carries POINT as longitude first:
        // "113.6253,34.7466".
        LYMM.sendPosition(ORDER, "34.7466", "113.6253", "二七广场", "二七区人民路");
        sendText("马上到");
        // Exactly three new relays are expected, one each for voice, position and text.
        until("driver's messages relayed", () -> relayedToPassenger().size() == before + 3);
        List<String> relayed = relayedToPassenger().subList(before, before + 3);
        // Arrival order is not checked, hence anyMatch. The URL must be http and end in files/
        // followed by a digits-digits_digits .aac name, so the file was uploaded and its returned
        // URL relayed rather than the local path.
        assertTrue(relayed.toString(), relayed.stream().anyMatch(c -> c.matches(".*\"S\":21.*\"LONG\":\"3\".*\"URL\":\"http[^\"]*/files/\\d+-\\d+_\\d+\\.aac\".*")));
        assertTrue(relayed.toString(), relayed.stream().anyMatch(c -> c.contains("\"POINT\":\"113.6253,34.7466\"")));
        assertTrue(relayed.toString(), relayed.stream().anyMatch(c -> c.contains("\"M\":\"马上到\"")));
        // row is called twice because it can return null on the first check; the text is sent once
        // its progress view is GONE.
        until("sent", () -> row("马上到") != null && row("马上到").findViewById(com.bririra.ylmm.R.id.chat_item_progress).getVisibility() == View.GONE);
        assertTrue(message("3\"").isSend());
        assertTrue(message("二七广场").isSend());
        assertTrue(message("马上到").isSend());

        // the passenger's voice, played to its end, is reported read
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the device's player
        // The player reports 1000 ms of media, so playback started by this click ends after about
        // a second of clock.
        row("5\"").findViewById(com.bririra.ylmm.R.id.audioLayout).performClick();
        String voiceId = message("5\"").getId();
        // Polls page 1 of the order's pushes, up to 100 of them, until the voice's id shows
        // is_read 1; blockingFirst runs the request on each check.
        until("read on the server", () -> RxHttp.postForm("site/getPush").add("id", ORDER).add("page", 1).add("pagesize", 100)
                .asResponseList(ItemMessage.class).blockingFirst().stream().anyMatch(m -> m.id.equals(voiceId) && m.is_read == 1));
        until("played to its end", () -> !((MessageContentType.Audio) message("5\"")).isPlaying());
        // the picture opens the viewer
        picture.performClick();
        // Lets the click's posted work run so the viewer dialog is showing.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // loaded again, the chat holds both sides from the server
        chat.init(ORDER, ORDER);
        // The driver's text and voice rows come back too, so the server stored them beside the
        // passenger's.
        until("reloaded", () -> row("马上到") != null && row("师傅我在东门") != null && row("3\"") != null);
    }

    /**
     * A blank text must be refused with a toast, its row marked failed, and nothing relayed to the
     * passenger.
     */
    @Test
    public void emptyTextIsRefused() throws Exception {
        // One passenger message gives the load something to wait for before the blank send.
        server.push.passengerSends(ORDER, PHONE, 20, json("{\"M\":\"到了吗\"}"));
        chat.init(ORDER, ORDER);
        until("loaded", () -> row("到了吗") != null);
        int relayed = relayedToPassenger().size();
        // A single space: InsertMessage still adds its row, and the refusal then shows as the
        // 消息内容不能为空 toast.
        sendText(" ");
        until("refused", () -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && texts(toast.getView()).contains("消息内容不能为空");
        });
        // row(" ") matches the view whose whole text is that one space.
        assertEquals(View.VISIBLE, row(" ").findViewById(com.bririra.ylmm.R.id.chat_item_fail).getVisibility());
        assertEquals(relayed, relayedToPassenger().size());
    }

    /**
     * The request and its validation, then a passenger-paid packet opened from the order page:
     * dialog, details screen, and the chat row switching from 未领取 to 已领取.
     */
    @Test
    public void redPacketAskedForAndReceivedOneOpened() throws Exception {
        // the driver asks for one (the order page's 对话红包 request); no amount is refused
        assertEquals("发送成功", RxHttp.postForm(Constants.Host_driver + Constants.SEND_REDPECKET).add("order_id", ORDER)
                .add("title", "对话红包").add("price", "5").add("user", "").asResponse(String.class).blockingFirst());
        // Price "5" is relayed formatted as "5.00".
        assertTrue(relayedToPassenger().get(relayedToPassenger().size() - 1).contains("\"PRICE\":\"5.00\""));
        List<Object> refused = new ArrayList<>();
        // Both outcomes go into refused, the response string or the error message, so index 0
        // holds whichever came; price "0" must give the error 请输入红包金额.
        RxHttp.postForm(Constants.Host_driver + Constants.SEND_REDPECKET).add("order_id", ORDER).add("title", "对话红包")
                .add("price", "0").asResponse(String.class).subscribe(refused::add, e -> refused.add(e.getMessage()));
        until("refused", () -> !refused.isEmpty());
        assertEquals("请输入红包金额", refused.get(0));

        // the passenger pays one: it shows unopened in the chat of the order's page, opened as the order history opens it
        String payId = server.redPackets.passengerSends(ORDER, PHONE, "8.8", "感谢师傅");
        ShadowChoreographer.setPaused(true); // order pages pulse for ever: frames only as the clock goes on
        JsonObject order = server.orders.find(ORDER);
        // The order is assigned to the logged-in driver's id and given status 10 before jumpTochat
        // opens the page.
        order.addProperty("driver_id", server.state.drivers.get(PHONE).info.get("id").getAsInt());
        order.addProperty("status", 10);
        OrderUtils.jumpTochat(RuntimeEnvironment.getApplication(), ORDER, 1);
        CTCActivity orderPage = Screens.next(CTCActivity.class);
        // From here row and message search the list inside the order page's flMessage frame.
        chat = (MessageView) ((ViewGroup) orderPage.findViewById(R.id.flMessage)).getChildAt(0);
        until("packet shown", () -> row("未领取") != null);

        // tapped: the open dialog, 开, then the dialog closes and the details page opens
        row("未领取").findViewById(R.id.clRedPacket).performClick();
        until("the open dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.vOpen) != null);
        Dialog open = ShadowDialog.getLatestDialog();
        open.findViewById(R.id.vOpen).performClick();
        until("the dialog closed", () -> !open.isShowing());
        // The 8.8 paid shows as 8.80 beside the passenger's note.
        ReceiveRedPacketActivity screen = Screens.next(ReceiveRedPacketActivity.class);
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("8.80") && shown.contains("感谢师傅"));
        until("packet opened", () -> row("已领取") != null);
        // The server's record for payId must now report 2 from getReceive.
        assertEquals(2, RxHttp.postForm(Constants.Host_driver + Constants.REDPECKET_INFO).add("pay_id", payId)
                .asResponse(RedPacketBean.class).blockingFirst().getReceive());
    }

    /**
     * A video pushed by the passenger opens VideoActivity with the same URL when its image is
     * clicked.
     */
    @Test
    public void videoMessageOpensThePlayer() throws Exception {
        // Built on Host_driver so the URL is absolute and can be compared unchanged at the end.
        String url = Constants.Host_driver + "files/v1.mp4";
        server.push.passengerSends(ORDER, PHONE, 6, json("{\"M\":\"[视频]\",\"P\":{\"URL\":\"" + url + "\"}}"));
        chat.init(ORDER, ORDER);
        List<MessagesListAdapter.Wrapper> items = chat.getAdapter().getItems();
        until("the video", () -> items.stream().anyMatch(w -> w.item instanceof VideoMessage));
        row("[视频]"); // lays the list out
        // Clicks the image of every VideoMessage row; findViewHolderForAdapterPosition returns
        // null for positions not laid out, hence the row call just before.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).item instanceof VideoMessage) {
                chat.getAdapter().getRecyclerView().findViewHolderForAdapterPosition(i).itemView
                        .findViewById(com.bririra.ylmm.R.id.image).performClick();
            }
        }
        // the route passes the app's login interceptor (off the main thread) first
        until("the player opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the recorded intent, and the activity is then built from
        // it, since Robolectric records a start instead of launching it.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, opened).setup().get();
        assertEquals("播放视频", ((TextView) video.findViewById(R.id.baseTvTitle)).getText().toString());
        assertEquals(url, ((JzvdStd) video.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl().toString());
    }
}
