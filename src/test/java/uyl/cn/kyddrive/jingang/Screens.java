package uyl.cn.kyddrive.jingang;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.RxHttpManager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ralrarel.base.BaseApplication;
import com.ralrarel.view.LoadingDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import server.DriverServer;
import server.State;

/** Test support: a driver logged in at the server stand-in, screens started by their intent, answers waited for. */
public final class Screens {
    public static DriverServer server;

    /** The app's network and routing set up as its Application does, and the driver of that phone logged in. */
    public static State.Driver login(String phone) throws Exception {
        server = DriverServer.start();
        // the app's static state outlives a test in Robolectric's shared class loader: the loading dialog of an
        // earlier test's screen, and ButterKnife's click guard waiting for a looper that is gone
        setStatic(LoadingDialog.class, "instance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        if (!(app instanceof BaseApplication)) {
            OkGo.getInstance().init(app).setOkHttpClient(RxHttpManager.client);
            RxHttpManager.init();
            ARouter.init(app);
        }
        State.Driver driver;
        synchronized (server.state) {
            driver = server.state.drivers.get(phone);
            if (driver == null) {
                driver = new State.Driver();
                driver.phone = phone;
                driver.info = server.state.seed.getAsJsonObject("newDriver").deepCopy();
                driver.info.addProperty("id", 100 + server.state.drivers.size());
                driver.info.addProperty("phone", phone);
                server.state.drivers.put(phone, driver);
            }
            driver.token = "t" + phone;
        }
        UserUtils.login(driver.token);
        UserUtils.setUser(new Gson().fromJson(driver.info, UserInfoBean.class));
        return driver;
    }

    private static void setStatic(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** The class of a screen that nothing in the app names by its class (Android starts it by its intent). */
    public static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not in the build", e);
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Runs the main looper, its clock going on, until the condition holds (answers of the server come in on it). */
    public static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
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
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        StringBuilder out = new StringBuilder();
        texts(toast.getView(), out);
        return out.toString().replaceAll("\\|$", "");
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of a list's rows, one string per row (its text views joined by "|"). */
    public static String rows(ViewGroup list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (out.length() > 0) out.append('\n');
            texts(list.getChildAt(i), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
