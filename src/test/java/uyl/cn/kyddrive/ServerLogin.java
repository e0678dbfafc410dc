package uyl.cn.kyddrive;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.DriverServer;
import server.State;

/** Test support: a seeded driver logged in against the server stand-in, waiting for answers, the last toast. */
public final class ServerLogin {

    private ServerLogin() {
    }

    /** Logs the seeded driver of this phone in (a token the server knows) and stores them as the app's user. */
    public static State.Driver as(String phone) throws Exception {
        State.Driver driver = DriverServer.start().state.drivers.get(phone);
        if (driver.token == null) driver.token = "t" + phone;
        Utils.init((Application) RuntimeEnvironment.getApplication());
        ARouter.init((Application) RuntimeEnvironment.getApplication()); // BaseActivity injects through it
        UserUtils.login(driver.token);
        UserUtils.setUser(DriverServer.GSON.fromJson(driver.info, UserInfoBean.class));
        return driver;
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void until(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; ; ) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("waited in vain: " + what + " (last toast: " + lastToast() + ")", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast, whether made by Toast.makeText or with a view of its own. */
    public static String lastToast() {
        ShadowLooper.idleMainLooper();
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }
}
