/*
 * Drives the wallet and cash-out screens against the server state that Screens.login sets up, and
 * checks both what the screens show and the server-side data behind them. The first test reads the
 * earnings list and balance, follows the wallet's right button to the cash-out screen and cashes
 * out everything. It then checks the balance on the screen, the driver's record held by the server
 * and the new withdrawal row. The other two tests log in as a driver whose balance reads 0.00, or
 * one set to 5.00, and check that cash out is refused, or turned into a prompt to bind WeChat that
 * leads to the binding screen.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;
import static uyl.cn.kyddrive.jingang.Screens.click;
import static uyl.cn.kyddrive.jingang.Screens.rows;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.text;
import static uyl.cn.kyddrive.jingang.Screens.toast;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rxhttp.wrapper.param.RxHttp;
import server.State;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;

/** The wallet shows the earnings; cash out takes the whole balance to WeChat, and an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void earningsAndCashOut() throws Exception {
        // The returned driver record is kept because the money property the server holds for this
        // driver is checked after the cash out, not only the screen.
        State.Driver driver = Screens.login("13800000001");
        WalletActivity wallet = start(WalletActivity.class);
        ViewGroup earnings = wallet.findViewById(R.id.recyclerView);
        until("the earnings", () -> rows(earnings).contains("就近叫单-CTC2405010001"));
        // Read only after the first earnings row has appeared, so the balance is checked once the
        // page's data has arrived rather than its initial text.
        assertEquals("128.50", text(wallet, R.id.tvWalletPrice));
        assertTrue(rows(earnings), rows(earnings).contains("违约金|指定叫单-CTC2405010002"));

        wallet.getTvRight().performClick();
        // Robolectric only records the started intent and does not open the screen, so the test
        // checks the intent's target class and then builds the screen itself with start.
        assertEquals(CashOutActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        CashOutActivity cashOut = start(CashOutActivity.class);
        until("the balance", () -> text(cashOut, R.id.tvMoney).equals("128.50"));
        // tvCashAll takes the whole balance: 128.50 goes out, so the screen and the server record
        // both drop to 0.00 and the newest record row shows -¥128.50.
        cashOut.findViewById(R.id.tvCashAll).performClick();
        until("the cash out", () -> text(cashOut, R.id.tvMoney).equals("0.00"));
        assertEquals("0.00", driver.info.get("money").getAsString());
        assertTrue(rows(cashOut.findViewById(R.id.lRecyclerView)).startsWith("微信收益提现|提现时间"));
        assertTrue(rows(cashOut.findViewById(R.id.lRecyclerView)).contains("-¥128.50|审核中"));
    }

    @Test
    public void emptyBalanceIsNotCashedOut() throws Exception {
        // This driver's balance shows 0.00, below the one-yuan minimum named in the refusal
        // message, so the click must stop before anything is sent.
        Screens.login("13900000111");
        CashOutActivity cashOut = start(CashOutActivity.class);
        until("the records", () -> ((ViewGroup) cashOut.findViewById(R.id.lRecyclerView)).getChildCount() > 0);
        cashOut.findViewById(R.id.tvCashAll).performClick();
        until("the refusal", () -> toast() != null);
        assertEquals("当前金额小于1元,不可提现", toast());
        assertEquals("0.00", text(cashOut, R.id.tvMoney));
        // nothing was cashed: the server has no record for this driver
        JsonObject records = RxHttp.postForm("driver/withdrawRecord").add("page", 1).add("pagesize", 10)
                .asResponse(JsonObject.class).blockingFirst();
        // An empty list means the refused click left no withdrawal behind on the server.
        assertEquals(0, records.getAsJsonArray("list").size());
    }

    @Test
    public void cashOutWantsWeChatBound() throws Exception {
        // login returns the server's driver record, so writing money on it makes the cash-out page
        // show 5.00, a balance that passes the minimum check and reaches the WeChat binding check.
        Screens.login("13900000112").info.addProperty("money", "5.00");
        CashOutActivity cashOut = start(CashOutActivity.class);
        until("the balance", () -> text(cashOut, R.id.tvMoney).equals("5.00"));
        click(cashOut.findViewById(R.id.tvCashAll));
        // The binding prompt is a dialog, so it is read from the latest dialog Robolectric saw
        // shown.
        Dialog bind = ShadowDialog.getLatestDialog();
        assertEquals("您暂未绑定微信账户，请前往绑定后在进行提现吧～", ((TextView) bind.findViewById(R.id.tv_tips_dialog_tips)).getText().toString());
        click(bind.findViewById(R.id.tv_tips_dialog_confirm));
        assertEquals(AccountBangdingActivity.class.getName(), shadowOf(cashOut).getNextStartedActivity().getComponent().getClassName());

        AccountBangdingActivity account = start(AccountBangdingActivity.class);
        assertEquals("去绑定", text(account, R.id.tvBangdingWechat));
        click(account.findViewById(R.id.linBangdingWechat));
        assertEquals("微信授权失败，请重试", toast()); // no WeChat sign-in here
    }
}
