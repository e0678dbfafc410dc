/*
 * Drives ChatGroupPresenter directly against the server, with a ChatGroupView that records what it
 * is told. Messages and errors go into told in arrival order, while the order detail and the
 * history are kept in fields. Because answers land asynchronously, each call waits for told to
 * grow by one before the next is made, which also fixes the order of the list checked at the end.
 * The first test follows the ride through a refused bill, pickup, boarding and billing, then reads
 * the order and its chat history. The second feeds the loaded order to the share screen and checks
 * the post on the circle list.
 */
package uyl.cn.kyddrive.jingang.p;

import static org.junit.Assert.assertEquals;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bririra.find.bean.FindListItemBean;

import com.bririra.order.bean.OrderDetailData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import chat.bean.TalkHistoryBean;
import rxhttp.wrapper.param.RxHttp;
import uyl.cn.kyddrive.jingang.activity.XianQShareActivity;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.jingang.v.ChatGroupView;
import uyl.cn.kyddrive.quicktalk.DriverInfoActivity;

/** The free-ride group chat: the driver's steps change the order, a bill lands in the group's record. */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupPresenterTest {

    /** What the group chat page is told, in order. */
    private final List<String> told = new ArrayList<>();
    /**
     * Set by sucessFreeOrderDetail; null until the order detail has arrived.
     */
    private OrderDetailData order;
    /**
     * Set by sucessPush; null until the history has arrived.
     */
    private ArrayList<TalkHistoryBean> history;

    /**
     * Only the order detail and the push keep data; every other success, and every error prefixed
     * with "error ", becomes one entry in told.
     */
    private final ChatGroupView view = new ChatGroupView() {
        public void error(String msg) { told.add("error " + msg); }
        public void sucessFreeOrderDetail(OrderDetailData data) { order = data; }
        public void sucessPush(ArrayList<TalkHistoryBean> list) { history = list; }
        public void sucessPushAndInsert(String msg) { told.add(msg); }
        public void sucessUploadYLYFile(String response, String duration) { told.add(response); }
        public void sucessAbandonFree(String msg) { told.add(msg); }
        public void sucessSendPay(String msg) { told.add(msg); }
        public void sucessGoToPassenger(String msg) { told.add(msg); }
        public void sucessConfirmUserAboard(String msg) { told.add(msg); }
    };

    @Test
    public void stepsOfTheRideAndTheBill() throws Exception {
        Screens.login("13800000001");
        // the presenter posts through the page that hosts it
        ChatGroupPresenter presenter = new ChatGroupPresenter(
                Robolectric.buildActivity(DriverInfoActivity.class, new Intent()).setup().get(), view);

        // Sent before the passenger is aboard, so the server refuses it and the view gets an
        // error.
        presenter.sendPay("601", "40");
        until("the early bill refused", () -> told.size() == 1);
        presenter.goToPassenger("601", "701");
        until("heading to the passenger", () -> told.size() == 2);
        // Boarding is confirmed here, which is what lets the later bill through.
        presenter.confirmUserAboard("SFC202401010001", "金水区郑州东站", "34.7573", "113.7800");
        until("the passenger aboard", () -> told.size() == 3);
        // A bill of 0 is refused even after boarding, so the amount check is separate from the
        // boarding one.
        presenter.sendPay("601", "0");
        until("a zero bill refused", () -> told.size() == 4);
        presenter.sendPay("601", "40");
        until("the bill sent", () -> told.size() == 5);
        // Five entries in call order: the early refusal, the pickup notice, boarding, the
        // zero-amount refusal and the bill sent.
        assertEquals(List.of("error 乘客上车后才能发起收款", "已通知乘客，请尽快前往", "乘客已上车", "error 请输入正确的金额", "已发起收款"), told);

        // Both reads start together; their answers fill separate fields, so one wait covers both.
        presenter.getFreeOrderDetail("SFC202401010001", "701");
        presenter.getPush("601", "1", 1, 10);
        until("the order and its record", () -> order != null && history != null);
        assertEquals(3, order.getStatus());
        // The order's price matches the 40 billed above, formatted with two decimals.
        assertEquals("40.00", order.getPrice());
        // The record's first item must have type 28 and name the user who sent it.
        assertEquals(28, history.get(0).getType());
        assertEquals("赵先生", history.get(0).getUser().getName());
    }

    @Test
    public void shareTheRideToTheCircle() throws Exception {
        // the share screen has no starter in the app: Android starts it by its intent, with the group chat's order
        Screens.login("13800000001");
        // The presenter is needed here only to fetch the order that the share screen takes as its
        // extra.
        new ChatGroupPresenter(Robolectric.buildActivity(DriverInfoActivity.class, new Intent()).setup().get(), view)
                .getFreeOrderDetail("SFC202401010001", "701");
        until("the order", () -> order != null);
        // The order is passed whole as the "order" extra, so OrderDetailData has to be storable in
        // an intent.
        XianQShareActivity page = Robolectric.buildActivity(XianQShareActivity.class, new Intent().putExtra("order", order)).setup().get();
        assertEquals("还差3人发车，尽快加入吧~", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        ((EditText) page.findViewById(R.id.etPublish)).setText("今晚去开封，还有座");
        // Publishing finishes the screen once the post is accepted, which is what the wait below
        // watches.
        page.findViewById(R.id.butPublish).performClick();
        until("the share posted", page::isFinishing);
        // Reading the circle list back confirms the post reached the server, not only that the
        // screen closed; the post is expected at the head of the list.
        FindListItemBean post = RxHttp.postForm("county_circle/circleList").add("type", 1).add("category_id", 1)
                .asResponseList(FindListItemBean.class).blockingFirst().get(0);
        assertEquals("今晚去开封，还有座", post.name);
    }
}
