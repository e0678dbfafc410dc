/*
 * Exercises the in-app voice call in three flows. In the first, the driver calls, the passenger
 * answers and the driver hangs up. In the second, the passenger hangs up. In the third, the
 * passenger calls and the driver rejects. setUp logs in, starts DriverServer and waits for the
 * chat client to connect, because the passenger's call messages arrive over the chat. Each test
 * runs cacheCall before building the call screen, as the order page does, and server.rtc plays the
 * passenger's side of the room. Every flow ends by checking that VoiceCallHelp's call cache is
 * cleared.
 */
package com.bririra.webrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.text;
import static uyl.cn.kyddrive.jingang.Screens.texts;
import static uyl.cn.kyddrive.jingang.Screens.toast;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.bririra.commondata.Constants;
import com.bririra.webrtc.activity.CallActivity;
import com.bririra.webrtc.bean.CallParameterBean;
import com.bririra.webrtc.service.VoiceCallService;
import com.bririra.webrtc.service.VoiceFloatingService;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import server.DriverServer;
import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.jingang.Screens;

/** The in-app voice call with the passenger, whose side the server stand-in's call relay plays. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    /**
     * Used both to log in and to hand the order to this driver in cacheCall, so the call's order
     * belongs to the logged-in driver.
     */
    private static final String PHONE = "13800000001";
    private DriverServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screens.login(PHONE);
        server = DriverServer.start();
        // the device's ring tone plays (no sound here)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // online in the chat, where the passenger's call messages come
        App.getInstance().startEMClient(null);
        until("the chat login", () -> EMClient.getInstance().isConnected());
    }

    /** The call the order page caches before it opens the call screen: the room is the id of the driver's order. */
    private String cacheCall(boolean initiator) {
        String order = server.orders.place(99, 1, 1, "王女士", "13912345678", 2, "郑州东站", "34.7573", "113.7800", "二七广场", "34.7466", "113.6253");
        server.orders.grabbedBy(order, PHONE); // an area of its own: no other driver hears of it
        // The server's id for the order, read as a string, serves as both order id and room id, so
        // answer, hangUp and call on server.rtc address the same room.
        String room = server.orders.find(order).get("id").getAsString();
        CallParameterBean bean = new CallParameterBean();
        bean.setOrderId(room);
        bean.setRoomId(room);
        // True makes the driver the caller, with a cancel button; false, as in the reject test,
        // gives an incoming screen with answer and reject.
        bean.setInitiator(initiator);
        bean.setDriverName("王女士");
        bean.setPhone("13912345678");
        VoiceCallHelp.getInstance().setCallCache(bean);
        return room;
    }

    /** The driver calls: Android binds the call screen to the call service. */
    private CallActivity callPassenger(String room) {
        Intent bind = new Intent(app, VoiceCallService.class).putExtra(CallActivity.RoomID, room);
        // Robolectric does not bind services by itself. The service is built by hand and its
        // binder taken from onBind, then registered for this intent so the screen's bind request
        // receives it.
        IBinder binder = Robolectric.buildService(VoiceCallService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, VoiceCallService.class), binder);
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        // Runs the work queued on the main thread, such as the bind callback, before the screen's
        // state is asserted.
        ShadowLooper.idleMainLooper();
        return call;
    }

    /**
     * Reads the driver's remaining call allowance in seconds from the server; it is taken before
     * and after a call to measure what was charged.
     */
    private static int remainingSeconds() {
        return RxHttp.postForm(Constants.Host_driver + Constants.RemainingTime).asResponse(JsonObject.class).blockingFirst()
                .get("remaining").getAsInt();
    }

    @Test
    public void driverCallsThePassengerWhoAnswersThenHangsUp() throws Exception {
        int before = remainingSeconds();
        String room = cacheCall(true);
        CallActivity call = callPassenger(room);
        assertEquals("王女士", text(call, R.id.tv_driver_name));
        assertEquals("正在等待对方接受邀请", text(call, R.id.tv_call_duration));
        assertEquals("取消", text(call, R.id.tv_refuse_and_hangup_and_cancel));
        assertEquals(View.GONE, call.findViewById(R.id.ll_answer_and_hf).getVisibility());

        // the passenger answers: connected, the call time runs
        server.rtc.answer(room);
        until("connected", () -> "挂断".equals(text(call, R.id.tv_refuse_and_hangup_and_cancel)));
        assertEquals("免提", text(call, R.id.tv_answer_and_hf));
        until("call time", () -> "00:01".equals(text(call, R.id.tv_call_duration)));

        // minimised: the floating window shows the call time
        ShadowSettings.setCanDrawOverlays(true);
        call.findViewById(R.id.btn_call_narrow).performClick();
        // The floating window is a started service that Robolectric records but does not create,
        // so its intent is looked up and the service is built and started by hand.
        Intent floating = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> VoiceFloatingService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        VoiceFloatingService window = Robolectric.buildService(VoiceFloatingService.class, floating).create().startCommand(0, 1).get();
        assertTrue(window.isShowing());
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(window.getSystemService(WindowManager.class))).getViews();
        // The last view added to the window manager is taken as the floating view this service
        // just showed.
        View floatingView = views.get(views.size() - 1);
        // Matching 00:02 to 00:09 shows the timer kept running after 00:01 was seen, while the
        // floating window was up.
        until("floating call time", () -> texts(floatingView).stream().anyMatch(t -> t.matches("00:0[2-9]")));
        // a tap on it goes back to the call
        floatingView.performClick();
        assertEquals(CallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the driver hangs up (the call buttons take one tap a second): the call's time is taken from his allowance
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The duration text is mm:ss and substring(3) keeps only the seconds, so 00:04 gives 4;
        // minutes are dropped, so the count is right only below one minute.
        int talked = Integer.parseInt(text(call, R.id.tv_call_duration).substring(3));
        call.findViewById(R.id.btn_refuse_and_hangup_and_cancel).performClick();
        assertEquals("电话已挂断", text(call, R.id.tv_call_duration));
        assertTrue(call.isFinishing());
        assertNull(VoiceCallHelp.getInstance().getCallCache());
        // The allowance must fall by exactly the seconds shown at hang-up: with before at 600 and
        // talked at 4, remainingSeconds has to reach 596.
        until("the call time counted", () -> remainingSeconds() == before - talked);
    }

    @Test
    public void passengerHangsUpAndTheCallScreenCloses() throws Exception {
        String room = cacheCall(true);
        CallActivity call = callPassenger(room);
        server.rtc.answer(room);
        until("connected", () -> "挂断".equals(text(call, R.id.tv_refuse_and_hangup_and_cancel)));

        server.rtc.hangUp(room);
        until("closed", call::isFinishing);
        assertEquals("对方已挂断", toast());
        assertNull(VoiceCallHelp.getInstance().getCallCache());
    }

    @Test
    public void passengerCallsAndTheDriverRejects() throws Exception {
        String room = cacheCall(false);
        // The passenger's call is placed before the screen is built, so the screen opens in its
        // incoming state.
        server.rtc.call(room);
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("邀请您语音通话", text(call, R.id.tv_call_duration));
        assertEquals("接听", text(call, R.id.tv_answer_and_hf));
        assertEquals("拒接", text(call, R.id.tv_refuse_and_hangup_and_cancel));

        call.findViewById(R.id.btn_refuse_and_hangup_and_cancel).performClick();
        assertEquals("语音通话已拒接", toast());
        assertTrue(call.isFinishing());
        assertNull(VoiceCallHelp.getInstance().getCallCache());
    }
}
