/*
 * Drives the login screens in Robolectric. The first test taps the WeChat button on LoginActivity
 * with the agreement box ticked, then expects the failure toast and no stored token. The second
 * starts LoginThreeActivity with a platform account's extras against a DriverServer. It requests
 * an SMS code, reads that code back from the server's state and submits it. It then checks the
 * stored token and the result code, and checks that login/Land now answers the platform id with
 * the same token.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.toast;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bririra.commondata.utils.UserUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rxhttp.wrapper.param.RxHttp;
import server.DriverServer;
import uyl.cn.kyddrive.R;

/** Third-party sign-in (not authorised here) and binding a phone to a platform account. */
@RunWith(RobolectricTestRunner.class)
public class LoginThreeActivityTest {

    /**
     * The phone to bind; the same key looks up both the code the server sent and the driver record
     * it holds.
     */
    private static final String PHONE = "13900000041";

    @Test
    public void weChatSignInThatIsNotAuthorisedShowsTheFailure() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkBtn)).setChecked(true);
        login.findViewById(R.id.ivLoginWechat).performClick();
        until("the sign-in's answer", () -> "授权登录失败，请重试".equals(toast()));
        // An empty token means the failed sign-in saved nothing.
        assertEquals("", UserUtils.getToken());
    }

    @Test
    public void bindingAPhoneWithItsCodeLogsTheAccountIn() throws Exception {
        DriverServer server = DriverServer.start();
        // as LoginActivity opens it for a platform account that login/Land doesn't know
        Intent unbound = new Intent().putExtra("id", "qq-user-7").putExtra("class", "2")
                .putExtra("name", "QQ用户").putExtra("headimg", "");
        // Built with the intent, so the screen reads the id, class, name and headimg extras from
        // its first lifecycle call.
        LoginThreeActivity bind = Robolectric.buildActivity(LoginThreeActivity.class, unbound).setup().get();
        ((EditText) bind.findViewById(R.id.etLoginThreePhone)).setText(PHONE);
        TextView getCode = bind.findViewById(R.id.tvLoginThreeVerify);
        getCode.performClick();
        // Waits until the button shows a countdown ending in s, taken here as the sign the code
        // was sent, before reading the code from the server state.
        until("the SMS code", () -> getCode.getText().toString().endsWith("s"));
        ((EditText) bind.findViewById(R.id.etLoginThreeVerify)).setText(server.state.codes.get(PHONE));
        bind.findViewById(R.id.butLoginThree).performClick();

        // Finishing the bind screen marks the end of the login, so the token check after it sees
        // the saved value.
        until("the login", bind::isFinishing);
        assertEquals(server.state.drivers.get(PHONE).token, UserUtils.getToken());
        // The screen must finish with RESULT_THREEACTIVITY as its result code.
        assertEquals(LoginThreeActivity.RESULT_THREEACTIVITY, shadowOf(bind).getResultCode());
        // the account now logs in by itself
        JsonObject land = RxHttp.postForm("login/Land").add("id", "qq-user-7").add("class", "2").add("type", "1")
                .asResponse(JsonObject.class).blockingFirst();
        // Same token as the phone's driver: the platform id and class now reach that account
        // without the bind screen.
        assertEquals(server.state.drivers.get(PHONE).token, land.get("token").getAsString());
    }
}
