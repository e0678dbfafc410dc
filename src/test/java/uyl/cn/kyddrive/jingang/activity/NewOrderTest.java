package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.app.Dialog;
import android.widget.TextView;

import com.bririra.commondata.utils.UserUtils;
import com.bririra.order.ctc.CTCActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.DriverServer;
import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;

/** A passenger's new order reaches the driver on duty through the chat, pops up and is grabbed. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {
    private DriverServer server;
    private OrderConstantlyActivity popUp;

    @Before
    public void atHomeAndOnline() throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as time passes: the order page's main button pulses without end
        UserUtils.saveLng(34.7500, 113.7800); // the driver stands 0.81 km south of the passengers' pickup
        Screens.login("13800000001");
        server = DriverServer.start();
        JsonObject no95128 = new JsonObject();
        no95128.addProperty("is_dz", 0); // the driver saved his receiving settings with 95128 orders off
        server.state.drivers.get("13800000001").info.add("listen", no95128);
        // the passenger's recording plays (no sound here)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(MainActivity.class).setup();
        App.getInstance().safeInit(); // as LauncherActivity does once the agreement is accepted
        App.getInstance().startEMClient(null);
        until("the chat login", () -> EMClient.getInstance().isConnected());
        until("the receiving settings", () -> UserUtils.listenSetting != null); // the home screen fetched them
    }

    /** The pop-up the app opens for the passenger's new order, its 接单 button once the voice prompt is over. */
    private TextView popUpFor(String order) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        popUp = Screens.next(OrderConstantlyActivity.class);
        assertEquals(order, popUp.getIntent().getStringExtra("order_id"));
        Screens.until("the order's dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.butOC) != null);
        TextView grab = ShadowDialog.getLatestDialog().findViewById(R.id.butOC);
        Screens.until("接单", () -> "接单".contentEquals(grab.getText()));
        return grab;
    }

    private String placeOrder() {
        return server.orders.place(1, 1, 1, "王女士", "13912345678", 2, "郑州东站", "34.7573", "113.7800", "二七广场", "34.7466", "113.6253");
    }

    /** A 95128 order is not offered; an order another driver took first is gone; the next is grabbed and its page opens. */
    @Test
    public void newOrdersAreGrabbedFirstComeFirstServed() throws Exception {
        server.orders.place(1, 2, 1, "李先生", "13912340001", 1, "郑州东站", "34.7573", "113.7800", "二七广场", "34.7466", "113.6253");
        String taken = placeOrder();
        TextView grab = popUpFor(taken);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("就近叫单-距您0.81km", ((TextView) shown.findViewById(R.id.tvOCType)).getText().toString());
        assertEquals("预估收入：32.37元", ((TextView) shown.findViewById(R.id.tv_plus)).getText().toString()); // 14.19 km
        server.orders.grabbedBy(taken, "13800000002");
        grab.performClick();
        Screens.until("the refusal", () -> grab.getText().toString().startsWith("手慢了，订单已被抢"));
        assertEquals(2, server.orders.find(taken).get("driver_id").getAsInt());
        assertTrue(!grab.isClickable());
        Screens.until("the pop-up closed", popUp::isFinishing);
        Robolectric.buildActivity(MainActivity.class).setup(); // the home screen comes back to the front

        String order = placeOrder();
        popUpFor(order).performClick();
        CTCActivity page = Screens.next(CTCActivity.class);
        JsonObject kept = server.orders.find(order);
        assertEquals(3, kept.get("status").getAsInt());
        assertEquals(1, kept.get("driver_id").getAsInt());
        Screens.until("the order shown", () -> "乘客已上车".contentEquals(((TextView) page.findViewById(R.id.tv_ctc_incar)).getText()));
    }

    /** A passenger's free-ride order pops up like a taxi order and 抢单 makes it the driver's. */
    @Test
    public void freeRideOrderIsGrabbed() throws Exception {
        String order = server.freeRides.place(1, "赵先生", "13912340002", "郑州东站", "34.7573", "113.7800", "开封市鼓楼区", "34.7970", "114.3076");
        popUpFor(order).performClick();
        Screens.until("the grab", () -> server.freeRides.find(order).get("status").getAsInt() == 1);
        assertEquals(1, server.freeRides.find(order).get("driver_id").getAsInt());
    }

    /** 取消 passes the order: the pop-up closes with its dialog. */
    @Test
    public void aPassedOrderClosesWithItsDialog() throws Exception {
        popUpFor(placeOrder());
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(R.id.btn_cancel).performClick();
        Screens.until("the pop-up closed", popUp::isFinishing);
        ShadowLooper.idleMainLooper();
        assertFalse(shown.isShowing());
    }
}
