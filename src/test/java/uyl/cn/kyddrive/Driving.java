package uyl.cn.kyddrive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.RxHttpManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.DriverServer;
import server.State;

/**
 * What the tests of the Find feed, the web pages, yizhi and the test-site map share: the server stand-in and what
 * BaseApplication sets up (App is not in the build yet), the seeded driver logged in, and the main looper run on.
 */
public final class Driving {
    public static DriverServer server;

    public static Application start() throws Exception {
        server = DriverServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // a click of an earlier test turned the app-wide click debouncing off until its looper, now gone, turned it on
        Field again = Class.forName("com.blankj.utilcode.util.ClickUtils$OnDebouncingClickListener").getDeclaredField("ENABLE_AGAIN");
        again.setAccessible(true);
        ((Runnable) again.get(null)).run();
        RxHttpManager.init();
        // ARouter lives on from test to test: start it again for this application (debug mode lets it)
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (RuntimeException notStartedYet) {
        }
        ARouter.init(app);
        return app;
    }

    /** The seeded driver, logged in as after job 3: a token on both sides and the driver's data. */
    public static State.Driver login() {
        State.Driver driver = server.state.drivers.get("13800000001");
        if (driver.token == null) driver.token = "token-" + driver.phone;
        UserUtils.login(driver.token);
        UserUtils.setUser(DriverServer.GSON.fromJson(driver.info, UserInfoBean.class));
        return driver;
    }

    /** Runs the main looper, 50 ms at a time, until the condition holds (answers come on OkHttp's threads). */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("waited in vain for " + what);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The screen the app starts next (ARouter hands it on from its own threads), created and shown. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        until("a screen", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started[0]).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a look at it (clicks within a second of the last are ignored)
        return screen;
    }

    /** The texts shown under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
