/*
 * Robolectric tests of two account screens, each starting with Screens.login and reading the fake
 * server through Screens.server. aboutLeadsToFeedback taps the feedback row and checks only the
 * recorded start intent. logOff taps confirm twice. The first tap, without consent, must leave the
 * driver on the server. The second tap, with the box checked, must remove the driver and show a
 * notice, and confirming that notice leaves the app logged out.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;
import static uyl.cn.kyddrive.jingang.Screens.click;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.toast;

import android.widget.CheckBox;

import com.bririra.commondata.utils.UserUtils;

import com.ralrarel.dialog.IAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import uyl.cn.kyddrive.activity.user.LogOffActivity;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.activity.FeedbackActivity;
import uyl.cn.kyddrive.jingang.Screens;

/** The about page leads to feedback; logging off takes the notice's consent and removes the account. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutLeadsToFeedback() throws Exception {
        Screens.login("13800000001");
        AboutActivity page = start(AboutActivity.class);
        click(page.findViewById(R.id.feedback_layout));
        // The started screen is never built; Robolectric only records its intent, so the check
        // compares the component's class name.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOff() throws Exception {
        Screens.login("13900000129");
        LogOffActivity page = start(LogOffActivity.class);
        click(page.findViewById(R.id.btn_confirm));
        assertTrue(toast(), toast().startsWith("请阅读并同意《"));
        // The refused tap must not reach the server: the phone is still a key of the server's
        // driver map.
        assertTrue(Screens.server.state.drivers.containsKey("13900000129"));
        // Without this idle the second tap could fall inside the button's one-second window and be
        // ignored.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the button takes a tap a second
        ((CheckBox) page.findViewById(R.id.cbAgreement)).setChecked(true);
        click(page.findViewById(R.id.btn_confirm));
        // The removal is waited for on server state rather than asserted at once, as the request
        // completes after the tap returns.
        until("the account removed", () -> !Screens.server.state.drivers.containsKey("13900000129"));
        until("the notice", () -> ShadowDialog.getLatestDialog() instanceof IAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The login state is checked only after the notice's confirm button has been tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_confirm));
        assertFalse(UserUtils.isLogin());
    }
}
