/*
 * Robolectric tests of the login page. The first runs the SMS login against a DriverServer: it
 * requests a code, reads the code from the server's state, checks consent and logs in. It expects
 * the server's token to be kept and certification to open with fromLogin 1. The second raises the
 * seed's version to show the update prompt, puts it off and restores the version. The third starts
 * no server and checks the refusals for a missing phone or code.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.toast;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bririra.commondata.Constants;
import com.bririra.commondata.SpUtils;
import com.bririra.commondata.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.DriverServer;
import uyl.cn.kyddrive.R;

/** Logging in with phone and SMS code; a new driver goes on to certification. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * One phone number is shared by all three tests.
     */
    private static final String PHONE = "13900000031";

    @Test
    public void smsCodeLogsInANewDriverAndOpensCertification() throws Exception {
        DriverServer server = DriverServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etLoginPhone)).setText(PHONE);
        TextView getCode = login.findViewById(R.id.tvLoginVerify);
        getCode.performClick();
        // The button text turns into a countdown ending in "s" once the code request has gone
        // through, so the code can then be read from server.state.codes.
        until("the SMS code", () -> getCode.getText().toString().endsWith("s"));

        ((EditText) login.findViewById(R.id.etLoginVerify)).setText(server.state.codes.get(PHONE));
        ((CheckBox) login.findViewById(R.id.checkBtn)).setChecked(true);
        // Idling runs the main-thread work posted by the text and checkbox changes before the
        // login tap.
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.butLogin).performClick();

        // A successful login finishes the page.
        until("the login", login::isFinishing);
        // The token the app keeps must be the one the server issued for this phone.
        assertEquals(server.state.drivers.get(PHONE).token, UserUtils.getToken());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AutingActivity.class.getName(), next.getComponent().getClassName());
        // The extra tells the certification page it was opened after a login; it reads 0 if
        // missing.
        assertEquals(1, next.getIntExtra("fromLogin", 0));
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndCanBePutOff() throws Exception {
        DriverServer server = DriverServer.start();
        // The seed's version is saved so the finally block can put it back.
        String current = server.state.seed.getAsJsonObject("version").get("version").getAsString();
        server.state.seed.getAsJsonObject("version").addProperty("version", "9.9");
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            // The version check runs asynchronously after the page starts, so the prompt is waited
            // for.
            until("the update prompt", () -> ShadowDialog.getLatestDialog() != null);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 V9.9", ((TextView) prompt.findViewById(R.id.tv_tips_dialog_title)).getText().toString());
            prompt.findViewById(R.id.tv_tips_dialog_cancel).performClick();
            // Putting off the update stores the offered version under the ignore key.
            assertEquals("9.9", SpUtils.getInstance().get(Constants.igronVersionNum, ""));
        } finally {
            // Restored even when an assertion fails, so the seed is left as it was found.
            server.state.seed.getAsJsonObject("version").addProperty("version", current);
        }
    }

    @Test
    public void emptyPhoneOrCodeIsRefusedBeforeAnyRequest() {
        // No server is started here, so both refusals must come from the page itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.butLogin).performClick();
        assertEquals("请输入手机号", toast());

        ((EditText) login.findViewById(R.id.etLoginPhone)).setText(PHONE);
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.butLogin).performClick();
        // With the phone filled, the next missing field is the code.
        assertEquals("请输入验证码", toast());
        // The token stays empty, so no login took place.
        assertEquals("", UserUtils.getToken());
    }
}
