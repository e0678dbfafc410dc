/*
 * A Robolectric test of the invite screens, run after a login against the shared fake server. The
 * invite code is shown and copied to the clipboard with a toast. The title bar's right text leads
 * to the cash centre, where the rewards are listed and cashed out in full. A second cash-out is
 * then refused because the balance is below one yuan.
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

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;

/** The invite code is copied; the invite rewards are cashed out in the cash centre. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void copyCodeAndCashRewards() throws Exception {
        Screens.login("13800000001");
        InviteActivity invite = start(InviteActivity.class);
        assertEquals("ZS8K2Q", text(invite, R.id.tv_invite_code));
        click(invite.findViewById(R.id.butInvite0));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must hold the code just shown.
        assertEquals("ZS8K2Q", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已将邀请口令复制到剪切板！", toast());

        invite.getTvRight().performClick();
        // Only the start intent is recorded, so the cash centre is built on the next line.
        assertEquals(CashCenterActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        CashCenterActivity center = start(CashCenterActivity.class);
        // The balance text is the signal that the rewards have loaded.
        until("the rewards", () -> text(center, R.id.tvMoney).equals("36.00"));
        // Only the first reward row is checked, by prefix.
        assertTrue(rows(center.findViewById(R.id.lRecyclerView)).startsWith("王师傅|2024-04-30 09:30|+16.00|"));
        click(center.findViewById(R.id.tvCashAll));
        // Cashing out goes through a dialog whose confirm view is tvConfrim.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfrim).performClick();
        // The server takes the full balance, so the text drops to zero.
        until("the cash out", () -> text(center, R.id.tvMoney).equals("0.00"));
        click(center.findViewById(R.id.tvCashAll));
        // With a balance of 0.00, below 1, the second tap is refused on the page with a toast.
        assertEquals("当前金额小于1元,不可提现", toast());
    }
}
