/*
 * Exercises the message centre and a single-category screen against the test server. unread()
 * reads the server's unread count through iteration/getRedDot, and page() finds a category's list
 * among the centre's fragments. The first test checks tab titles with their dots and reads one
 * platform message, which opens WebActivity on the driver host; the page is fetched there. It then
 * marks everything read and waits for every dot to clear. The second test opens the fee category
 * and taps an item into WalletActivity. It then swaps the list route for a one-shot failure to
 * check that a refused refresh still returns the layout to idle.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;
import static uyl.cn.kyddrive.jingang.Screens.click;
import static uyl.cn.kyddrive.jingang.Screens.rows;
import static uyl.cn.kyddrive.jingang.Screens.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bririra.commondata.Constants;
import com.bririra.web.WebActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import rxhttp.wrapper.param.RxHttp;
import server.DriverServer;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;

/** Messages by category with their unread dots; reading one (its page) and all of them; an item opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Blocks on the request, and each call is a fresh server read, so it can serve as an until()
     * condition.
     */
    private static int unread() {
        return RxHttp.postForm("iteration/getRedDot").asResponse(JsonObject.class).blockingFirst().get("num").getAsInt();
    }

    /** The list of the message centre's page of that category. */
    private static View page(MessageListActivity centre, String type) {
        // Pages are matched by their mType category code, not by position among the fragments.
        for (Fragment page : centre.getSupportFragmentManager().getFragments()) {
            if (page instanceof MessageListFragment && type.equals(((MessageListFragment) page).mType)) {
                return page.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no page " + type);
    }

    @Test
    public void categoriesAndReading() throws Exception {
        Screens.login("13800000001");
        MessageListActivity messages = start(MessageListActivity.class);
        CommonTabLayout tabs = messages.findViewById(R.id.tab_layout);
        // Seven tabs once the categories have loaded.
        until("the tabs", () -> tabs.getTabCount() == 7);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Each tab adds its title, then "*|" when its dot is visible, else "|"; so "费用变动*|"
            // means that category has unread messages.
            titles.append(tabs.getTitleView(i).getText()).append(tabs.getMsgView(i).getVisibility() == View.VISIBLE ? "*|" : "|");
        }
        // Dots show on tabs 0, 2 and 5; tabs 2 and 5 are checked again once all are read.
        assertEquals("平台通知*|活动公告|费用变动*|优惠券|支付通知|投诉通知*|闪电对话|", titles.toString());

        // findViewById returns the first recycler in the tree, the one on the first, platform
        // page.
        ViewGroup system = messages.findViewById(R.id.recycler);
        until("the platform messages", () -> system.getChildCount() == 2);
        // The regex strips the leading time column of digits, colons and slashes before title and
        // body are compared.
        assertEquals("平台公告|五一期间请注意行车安全|", rows(system).split("\n")[0].replaceFirst("^[\\d:/]+\\|", ""));
        // Three unread in all before anything is read.
        assertEquals(3, unread());
        click(system.getChildAt(0));
        // Reading one message lowers the server count from 3 to 2.
        until("one read", () -> unread() == 2);
        // a message without a link opens its page on the driver host
        until("the web page", () -> shadowOf(messages).peekNextStartedActivity() != null); // ARouter hands it on from its thread
        Intent web = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constants.Host_driver + "login/information?id=2", web.getStringExtra("url"));
        // Fetches the page from that URL to check it carries the message's title and body.
        try (InputStream html = new URL(web.getStringExtra("url")).openStream()) {
            String text = new String(html.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text, text.contains("<title>平台公告</title>") && text.contains("五一期间请注意行车安全"));
        }
        // The read row's remind dot is hidden.
        assertEquals(View.GONE, system.getChildAt(0).findViewById(R.id.ivRemind).getVisibility());

        // The fee page may not be built yet, so it is polled until its list has a remind view.
        until("the fee page's messages", () -> page(messages, "2").findViewById(R.id.ivRemind) != null);
        View fee = page(messages, "2").findViewById(R.id.ivRemind);
        assertEquals(View.VISIBLE, fee.getVisibility());
        // baseTvRight marks all messages read.
        click(messages.findViewById(R.id.baseTvRight));
        until("all read", () -> unread() == 0);
        // Tabs 2 and 5 are the fee and complaint tabs that had dots.
        until("the dots gone", () -> tabs.getMsgView(2).getVisibility() != View.VISIBLE && tabs.getMsgView(5).getVisibility() != View.VISIBLE);
        until("the fee dot gone", () -> page(messages, "2").findViewById(R.id.ivRemind).getVisibility() == View.GONE);
    }

    @Test
    public void categoryScreenOpensTheWallet() throws Exception {
        Screens.login("13800000002");
        // Type 2 is the fee category, the same code page() looked up in the first test.
        Activity fees = start(MessageCategoryActivity.class, new Intent().putExtra("type", "2").putExtra("title", "费用变动"));
        assertEquals("费用变动", ((TextView) fees.findViewById(R.id.baseTvTitle)).getText().toString());
        ViewGroup list = fees.findViewById(R.id.recycler);
        until("the fee messages", () -> list.getChildCount() == 2);
        assertTrue(rows(list), rows(list).endsWith("|提现到账|50.00元已转入您的微信|"));
        // Only one of this driver's two fee messages is unread.
        assertEquals(1, unread());
        // The second row, the withdrawal notice, opens the wallet.
        click(list.getChildAt(1));
        assertEquals(WalletActivity.class.getName(), shadowOf(fees).getNextStartedActivity().getComponent().getClassName());
        until("both read", () -> unread() == 0);

        // a refresh that the server refuses (once) still ends
        DriverServer.Handler messages = Screens.server.handler("iteration/getMyMessageList");
        // The replacement restores the saved handler first and then fails, so only the next
        // request is refused.
        Screens.server.route("iteration/getMyMessageList", r -> {
            Screens.server.route("iteration/getMyMessageList", messages);
            throw new DriverServer.Fail("系统繁忙");
        });
        SmartRefreshLayout refresh = fees.findViewById(R.id.refresh);
        refresh.autoRefresh();
        // Both hold once the refused request has been served and the layout has left its
        // refreshing state.
        until("the refused refresh ended", () -> Screens.server.handler("iteration/getMyMessageList") == messages
                && refresh.getState() == RefreshState.None);
    }
}
