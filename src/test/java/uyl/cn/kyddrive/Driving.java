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
import com.alibaba.android.arouter.routes.ARouter$$Group$$Web;
import com.alibaba.android.arouter.routes.ARouter$$Group$$find;
import com.blankj.utilcode.util.Utils;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.RxHttpManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
        RxHttpManager.init();
        ARouter.init(app);
        // the checked-in route tables, over routes an earlier test may have put at the same paths
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$Web());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$find());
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
        return Robolectric.buildActivity(type, started[0]).setup().get();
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
