package uyl.cn.kyddrive;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import rxhttp.wrapper.param.RxHttp;
import server.DriverServer;
import server.State;

/** What the screen tests share: waiting for the app's answers, a logged-in driver, toasts. */
public final class AppTests {

    private AppTests() {
    }

    /** Idles the main looper until the condition holds (answers come from the server on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            assertTrue("timed out waiting for " + what + " (last toast: " + toast() + ")", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the phone in through the app's request layer, as LoginActivity does, and keeps the driver in the app. */
    public static State.Driver logIn(String phone) throws Exception {
        DriverServer server = DriverServer.start();
        RxHttp.postForm("login/sendCode").add("phone", phone).asResponse(Object.class).ignoreElements().blockingAwait();
        String token = RxHttp.postForm("login/doLogin").add("phone", phone).add("code", server.state.codes.get(phone))
                .asResponse(com.google.gson.JsonObject.class).blockingFirst().get("token").getAsString();
        UserUtils.login(token);
        UserUtils.setUser(RxHttp.postForm("driver/getDriverInfo").asResponse(UserInfoBean.class).blockingFirst());
        return server.state.drivers.get(phone);
    }

    /** The text of the latest toast, whether made with makeText or with a view of its own. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : texts(toast.getView());
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
