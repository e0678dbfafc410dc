package com.bririra.order.ctc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririra.commondata.utils.UserUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import server.DriverServer;
import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.activity.MainActivity;
import uyl.cn.kyddrive.service.GetLocationService;

/** A taxi order the driver grabbed, opened from home's in-progress order and served to its end. */
@RunWith(RobolectricTestRunner.class)
public class CTCActivityTest {
    private DriverServer server;
    private String order;
    private CTCActivity page;

    @Before
    public void grabbedAndOpenedFromHome() throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as time passes: the main button pulses without end at status 3
        Screens.login("13800000001");
        server = DriverServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the page's sounds
        // the area asks for the passenger's phone tail before the ride starts
        server.state.seed.getAsJsonObject("modules").getAsJsonObject("0").getAsJsonObject("check_phone").addProperty("code", 1);
        order = server.orders.place(1, 1, 1, "王女士", "13912345678", 2, "郑州东站", "34.7573", "113.7800", "二七广场", "34.7466", "113.6253");
        RxHttp.postForm("order/grabOrder").add("order_id", order).asResponse(Object.class).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        App.getInstance().safeInit(); // as LauncherActivity does once the agreement is accepted: the order's chat
        App.getInstance().startEMClient(null);
        until("the chat login", () -> EMClient.getInstance().isConnected());
        until("the order in progress", () -> main.findViewById(R.id.ivMainOrder).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ivMainOrder).performClick();
        page = Screens.next(CTCActivity.class);
        assertEquals(order, page.getOrderSn());
        until("the order shown", () -> "【5678】".contentEquals(text(R.id.tv_map_phone)));
        assertEquals("乘客已上车", text(R.id.tv_ctc_incar).toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_talk_alert_woman).getVisibility()); // 王女士
        // on the way, the driver's position goes to the passenger in the chat (S 1001, as located by the service)
        Robolectric.buildService(GetLocationService.class).create();
        until("the position sent", () -> server.push.toPassenger(order).stream().anyMatch(m -> String.valueOf(m.get("body")).contains("\"S\":1001")));
    }

    private CharSequence text(int id) {
        return ((TextView) page.findViewById(id)).getText();
    }

    private int status() {
        return server.orders.find(order).get("status").getAsInt();
    }

    /** The passenger aboard after the phone tail, then delivered: the fare dialog, paid offline or online. */
    private Dialog deliver() throws Exception {
        // the tail dialog shows only once the area's switches (asked for by home) are in
        until("the module switches", () -> UserUtils.moduleSwitchBean != null);
        page.findViewById(R.id.tv_ctc_incar).performClick();
        Dialog tail = ShadowDialog.getLatestDialog();
        for (int key : new int[]{R.id.pay_keyboard_one, R.id.pay_keyboard_two, R.id.pay_keyboard_three, R.id.pay_keyboard_four,
                R.id.pay_keyboard_five, R.id.pay_keyboard_six, R.id.pay_keyboard_seven, R.id.pay_keyboard_eight}) {
            tail.findViewById(key).performClick();
            if (key == R.id.pay_keyboard_four || key == R.id.pay_keyboard_eight) tail.findViewById(R.id.btn_confirm).performClick();
            if (key == R.id.pay_keyboard_four) assertEquals("尾号错误，请重新输入！", Screens.toast());
        }
        until("aboard", () -> status() == 5 && "乘客已送达".contentEquals(text(R.id.tv_ctc_incar)));

        page.findViewById(R.id.tv_ctc_incar).performClick();
        until("the fare dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.send_order_price) != null);
        Dialog fare = ShadowDialog.getLatestDialog();
        ((EditText) fare.findViewById(R.id.send_order_price)).setText("25");
        return fare;
    }

    @Test
    public void passengerAboardThenDeliveredAndPaidOffline() throws Exception {
        deliver().findViewById(R.id.tv_send_order).performClick(); // 线下支付 is chosen first
        until("finished", () -> status() == 10 && "订单已结束".contentEquals(text(R.id.tv_ctc_incar)));
        assertEquals(25.0, server.orders.find(order).get("price").getAsDouble(), 0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(page.isFinishing()); // the page closes by itself
    }

    /** Paid online, the order waits for the passenger; once paid, it ends and the fare is in the driver's wallet. */
    @Test
    public void paidOnlineByThePassenger() throws Exception {
        Dialog fare = deliver();
        fare.findViewById(R.id.radio_online).performClick();
        fare.findViewById(R.id.tv_send_order).performClick();
        until("waiting for the payment", () -> status() == 9 && "等待乘客支付".contentEquals(text(R.id.tv_ctc_incar)));
        server.orders.paidByPassenger(order);
        until("paid", () -> "订单已结束".contentEquals(text(R.id.tv_ctc_incar)));
        JsonObject wallet = RxHttp.postForm("driver/withdrawRecord").add("page", 1).add("pagesize", 10).asResponse(JsonObject.class).blockingFirst();
        assertEquals("153.50", wallet.get("money").getAsString()); // 128.50 before
        JsonArray earnings = RxHttp.postForm("driver/getEarningItem").add("type", 1).asResponse(JsonArray.class).blockingFirst();
        JsonObject earned = earnings.get(earnings.size() - 1).getAsJsonObject();
        assertEquals(order, earned.get("order_id").getAsString());
        assertEquals(10, earned.get("status").getAsInt());
    }

    @Test
    public void cancelled() throws Exception {
        page.findViewById(R.id.tv_ctc_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_confirm).performClick();
        until("cancelled", () -> status() == 2 && "订单已被取消".contentEquals(text(R.id.tv_ctc_incar)));
    }
}
