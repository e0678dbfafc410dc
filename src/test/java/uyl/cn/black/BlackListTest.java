/*
 * Covers the blacklist from three sides after a driver login: blocking a passenger from an ended
 * order's more-menu, seeing and removing him in BlackListActivity, and reporting a driver by
 * plate. Debounced buttons are clicked through tap, which advances the clock 1 s so a following
 * click is taken. The removal test swaps the server's BLACK_Cancel_USER handler for one that
 * fails, then puts the saved handler back, so a refused and an accepted removal run on the same
 * row. Results are checked both on screen and by requesting the server's lists.
 */
package uyl.cn.black;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.texts;
import static uyl.cn.kyddrive.jingang.Screens.toast;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bririra.commondata.Constants;
import com.bririra.order.ctc.CTCActivity;
import com.bririra.order.utils.OrderUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import server.DriverServer;
import server.State;
import uyl.cn.black.bean.BlackUserBean;
import uyl.cn.black.databinding.ActivityAddDriverBlackBinding;
import uyl.cn.black.databinding.ActivityBlacklistBinding;
import uyl.cn.kyddrive.jingang.Screens;

/** Block a passenger from an order, see and remove him in the blacklist, report a driver by plate. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest {
    private static final String PHONE = "13800000001";
    /**
     * The logged-in driver; its info id is written into the order so the order page treats him as
     * its driver.
     */
    private State.Driver driver;

    @Before
    public void logIn() throws Exception {
        driver = Screens.login(PHONE);
    }

    /** A debounced click, then the time the debounce takes to open again. */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** 移除 on the first passenger, confirmed. */
    private static void removeFirstPassenger(BlackListActivity list) {
        tap(list.findViewById(R.id.btn_del));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认将此乘客移出黑名单？"));
        // The last touchable TextView reading 确认 wins; if none exists ok stays null and the click
        // throws.
        TextView ok = null;
        for (View v : confirm.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "确认".contentEquals(((TextView) v).getText())) ok = (TextView) v;
        }
        ok.performClick();
    }

    @Test
    public void blockedPassengerIsListedAndRemoved() throws Exception {
        // 王女士's order of the seed, carried by this driver to its end, opened as the order history opens it
        ShadowChoreographer.setPaused(true); // order pages pulse for ever: frames only as the clock goes on
        Application app = RuntimeEnvironment.getApplication();
        JsonObject ended = DriverServer.start().orders.find("202401050001");
        ended.addProperty("driver_id", driver.info.get("id").getAsInt());
        ended.addProperty("status", 10);
        // The ended order must exist on the server with this driver and status 10 before the page
        // opens.
        OrderUtils.jumpTochat(app, "202401050001", 1);
        CTCActivity orderPage = Screens.next(CTCActivity.class);
        View more = orderPage.findViewById(R.id.baseIvRight);
        // Waits until the more-menu button shows.
        until("the more-menu", () -> more.getVisibility() == View.VISIBLE);
        tap(more);
        // The more-menu opens as a popup; its pop_black_container entry opens the block dialog.
        shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_black_container).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no reason is refused by toast and the dialog stays, so it is reused
        // below.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写拉黑原因", toast());
        ((TextView) dialog.findViewById(R.id.et_reason)).setText("辱骂司机");
        dialog.findViewById(R.id.btn_confirm).performClick();
        until("blocked", () -> "拉黑成功".equals(toast()));
        // Once the passenger is blocked, the more-menu is hidden.
        assertEquals(View.GONE, more.getVisibility());

        BlackListActivity list = start(BlackListActivity.class);
        View page = list.findViewById(R.id.view_pager);
        until("passenger listed", () -> texts(page).contains("王女士"));
        // The listing shows the order as 就近叫单- followed by its number, and the address 二七广场.
        assertTrue(texts(page).contains("就近叫单-202401050001"));
        assertTrue(texts(page).contains("二七广场"));

        // a removal the server refuses keeps the row
        DriverServer server = DriverServer.start();
        // Saved so the original handler can be put back after the forced failure.
        DriverServer.Handler cancel = server.handler(Constants.BLACK_Cancel_USER);
        server.route(Constants.BLACK_Cancel_USER, r -> {
            // The server's Fail message is not what the page shows: the toast checked is 移除失败, and
            // the row stays.
            throw new DriverServer.Fail("记录不存在");
        });
        removeFirstPassenger(list);
        until("the refusal", () -> "移除失败".equals(toast()));
        assertTrue(texts(page).contains("王女士"));
        server.route(Constants.BLACK_Cancel_USER, cancel);

        removeFirstPassenger(list);
        // With the only passenger removed, the page shows its empty text, and the server's list
        // must then be empty too.
        until("row removed", () -> texts(page).contains("黑名单内暂无乘客"));
        until("removed on the server", () -> RxHttp.postForm(Constants.BLACK_LIST_USER).add("page", 1).add("limit", 10)
                .asResponseList(BlackUserBean.class).blockingFirst().isEmpty());
    }

    @Test
    public void driverReportFromTheDriverTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlackListActivity list = start(BlackListActivity.class);
        ActivityBlacklistBinding screen = (ActivityBlacklistBinding) list.getBinding();
        assertEquals(View.GONE, screen.navRight.getVisibility());
        screen.tabLayout.getTabAt(1).select();
        // Accepts either the empty driver tab or an earlier report with this reason.
        until("driver tab", () -> texts(screen.viewPager).contains("黑名单内暂无司机") || texts(screen.viewPager).contains("拉黑原因：多次恶意绕路"));
        assertEquals(View.VISIBLE, screen.navRight.getVisibility());

        tap(screen.navRight);
        Intent next = shadowOf(list).getNextStartedActivity();
        AddDriverBlackActivity report = start(AddDriverBlackActivity.class, next);
        ActivityAddDriverBlackBinding form = (ActivityAddDriverBlackBinding) report.getBinding();
        // the plate typed on the plate keyboard: a province first, then letters and digits
        tap(form.edCarNumber);
        // The plate keyboard is a popup opened by the tap on the plate field.
        View keyboard = shadowOf(app).getLatestPopupWindow().getContentView();
        for (String key : new String[]{"豫", "A", "6", "6", "6", "6", "6", "完成"}) {
            // Each key clicks every touchable TextView with that label; the five "6" keys add up
            // to 豫A66666.
            for (View v : keyboard.getTouchables()) if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) v.performClick();
        }
        assertEquals("豫A66666", form.edCarNumber.getText().toString());
        form.etReason.setText("多次恶意绕路");
        tap(form.btnSubmit);
        until("report sent", () -> "提交成功".equals(toast()));
        // One more second of clock after the toast, after which the report screen must be
        // finishing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(report.isFinishing());

        // the driver tab reloads on the report
        until("report listed", () -> texts(screen.viewPager).contains("拉黑车牌号：豫A66666"));
        assertTrue(texts(screen.viewPager).contains("拉黑原因：多次恶意绕路"));
    }

    @Test
    public void reportChecksThePlate() throws Exception {
        AddDriverBlackActivity report = start(AddDriverBlackActivity.class);
        ActivityAddDriverBlackBinding form = (ActivityAddDriverBlackBinding) report.getBinding();
        // Reported drivers before the attempt, up to 100 of them, to compare with after the
        // refused submit.
        int reported = RxHttp.postForm(Constants.BLACK_LIST_Driver).add("page", 1).add("limit", 100)
                .asResponseList(Object.class).blockingFirst().size();

        // no plate: refused on the screen, nothing sent
        form.etReason.setText("多次恶意绕路");
        tap(form.btnSubmit);
        assertEquals("请填写车牌号", toast());
        // A real 300 ms pause and an idle loop let any request the submit might have made finish
        // before the count is taken again.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(reported, RxHttp.postForm(Constants.BLACK_LIST_Driver).add("page", 1).add("limit", 100)
                .asResponseList(Object.class).blockingFirst().size());

        // a plate no registered driver has: the tip shows
        form.edCarNumber.setText("豫Z99999");
        // Setting the text alone is not enough here; the click follows the set plate, and the tip
        // must then show.
        form.edCarNumber.performClick();
        until("tip shown", () -> form.linTips.getVisibility() == View.VISIBLE);
    }
}
