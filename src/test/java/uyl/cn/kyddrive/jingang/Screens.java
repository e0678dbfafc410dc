package uyl.cn.kyddrive.jingang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import rxhttp.wrapper.param.RxHttp;
import server.DriverServer;
import server.State;

/** Test support: a driver logged in at the server stand-in, screens started, answers waited for, toasts and texts read. */
public final class Screens {
    public static DriverServer server;

    private Screens() {
    }

    /**
     * Logs the phone in through the app's request layer as LoginActivity does (a first login makes a new driver of
     * the seed's "newDriver") and keeps the driver in the app.
     */
    public static State.Driver login(String phone) throws Exception {
        server = DriverServer.start();
        RxHttp.postForm("login/sendCode").add("phone", phone).asResponse(Object.class).ignoreElements().blockingAwait();
        String token = RxHttp.postForm("login/doLogin").add("phone", phone).add("code", server.state.codes.get(phone))
                .asResponse(JsonObject.class).blockingFirst().get("token").getAsString();
        UserUtils.login(token);
        UserUtils.setUser(RxHttp.postForm("driver/getDriverInfo").asResponse(UserInfoBean.class).blockingFirst());
        return server.state.drivers.get(phone);
    }

    /** A screen started by its intent, as Android starts it. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The screen the app starts next (ARouter hands it on from its own threads), created and shown. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        until("a screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started[0]).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a look at it (clicks within a second of the last are ignored)
        return screen;
    }

    /** Runs the main looper, its clock going on, until the condition holds (answers of the server come in on it). */
    public static void until(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("waited in vain for " + what + " (last toast: " + toast() + ")");
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** A tap, and what it posts on the main looper: a new layout of lists, ButterKnife letting the next tap through. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The latest toast's text: Android's own toasts', or the text views of blankj's (a view of its own). */
    public static String toast() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return String.join("|", texts(toast.getView()));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of a list's rows, one string per row (its texts each followed by "|"). */
    public static String rows(ViewGroup list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (out.length() > 0) out.append('\n');
            for (String text : texts(list.getChildAt(i))) out.append(text).append('|');
        }
        return out.toString();
    }

    /** The texts shown under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
