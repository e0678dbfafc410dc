/*
 * Tests the dispatch order page: carrying the passenger to the end, cancelling with a confirm
 * dialog, and sending feedback that lands on the order. The @Before step gives each test the same
 * start. The server holds an order grabbed by the logged-in driver and flagged is_help_age, and
 * the page is opened through OrderUtils.jumpTochat. The tests read the order's progress back from
 * the server record through status(), next to the page's button text. Choreographer frames are
 * paused so the endlessly pulsing button cannot keep the looper busy.
 */
package com.bririra.order.ctc;

import static org.junit.Assert.assertEquals;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririra.order.utils.OrderUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import server.DriverServer;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;

/** A 95128 dispatch order the driver holds, served on its page from the pickup to the end, or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class DZActivityTest {
    private DriverServer server;
    private String order;
    private DZActivity page;

    @Before
    public void openTheHeldDispatchOrder() throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as time passes: the main button pulses without end at status 3
        Screens.login("13800000001");
        server = DriverServer.start();
        // The order is placed, then grabbed through the app's own grabOrder call, so it belongs to
        // the logged-in driver before the page opens.
        order = server.orders.place(1, 2, 1, "李先生", "13912345678", 1, "郑州东站", "34.7573", "113.7800", "二七广场", "34.7466", "113.6253");
        RxHttp.postForm("order/grabOrder").add("order_id", order).asResponse(Object.class).blockingFirst();
        // Set on the server record before the page opens, so the page's first load sees it; the
        // feedback test depends on it showing the feedback button.
        server.orders.find(order).addProperty("is_help_age", 1); // an order for the elderly: its page offers feedback
        OrderUtils.jumpTochat(RuntimeEnvironment.getApplication(), order, 2); // as the in-progress list does
        page = Screens.next(DZActivity.class);
        until("the order shown", () -> "乘客已上车".contentEquals(text(R.id.tvChatSendOrder)));
        assertEquals(View.GONE, page.findViewById(R.id.ll_talk_alert_woman).getVisibility()); // no woman passenger's notice
    }

    private CharSequence text(int id) {
        return ((TextView) page.findViewById(id)).getText();
    }

    private int status() {
        // Reads the live server record on each call, so polling it inside until sees every change.
        return server.orders.find(order).get("status").getAsInt();
    }

    /**
     * Confirms whichever dialog opened last, so it must be called right after the click that opens
     * the confirm dialog.
     */
    private static void yes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_confirm).performClick();
    }

    @Test
    public void thePassengerIsCarriedAndTheOrderEnds() throws Exception {
        page.findViewById(R.id.tvChatSendOrder).performClick();
        until("aboard", () -> status() == 5 && "乘客已送达".contentEquals(text(R.id.tvChatSendOrder)));
        // Without advancing a second, the next click would fall inside the page's
        // one-click-a-second window and be ignored.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page takes one click a second
        page.findViewById(R.id.tvChatSendOrder).performClick();
        until("the fare dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_order) != null);
        // The media info provider is set just before the click that plays the end sound, so the
        // player has media info for that source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the end's sound
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_order).performClick(); // paid offline, no amount
        until("the order ended", () -> status() == 10);
        until("the page closing by itself", page::isFinishing);
    }

    @Test
    public void theDriverCancelsIt() throws Exception {
        page.findViewById(R.id.tv_cancel).performClick();
        yes(); // 确定取消该订单？
        until("cancelled", () -> status() == 2 && "订单已取消".contentEquals(text(R.id.tv_ctc_incar)));
        assertEquals("取消成功", Screens.toast());
    }

    /** Feedback on the order from its page, kept with the order. */
    @Test
    public void feedbackOnTheOrderReachesTheServer() throws Exception {
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_location_feedback).getVisibility());
        page.findViewById(R.id.btn_location_feedback).performClick();
        FeedbackOldActivity feedback = Screens.next(FeedbackOldActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_old)).setText("上车点定位偏差");
        feedback.findViewById(R.id.btn_commit_old).performClick();
        until("sent", feedback::isFinishing);
        // The feedbacks member is compared as JSON text, so it must be an array holding exactly
        // this one string.
        assertEquals("[\"上车点定位偏差\"]", server.orders.find(order).get("feedbacks").toString());
        assertEquals("反馈成功", Screens.toast());
    }
}
