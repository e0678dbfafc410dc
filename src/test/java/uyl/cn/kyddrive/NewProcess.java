package uyl.cn.kyddrive;

import android.app.Application;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Each Robolectric test gets a new App, but the JVM (the "process") is shared, so static state of the app and its
 * libraries outlives a test: AndroidUtilCode keeps the first test's Application (and its preferences), the activity
 * tracker the activities of earlier tests, UserUtils its driver and receiving settings, OrderHelper its queue of new orders,
 * ARouter the first App, LoadingDialog its dialog, TRTCManager and the TRTC stand-in their room, EventBus the
 * screens of earlier tests (a call screen of an earlier test would answer this test's call events) and YLChat, earlier Apps keep polling the badge, and ButterKnife's and AndroidUtilCode's
 * click guards stay shut when the test ends before they reopen. Before each App is created this resets them, as a new process of the app would start.
 * Registered in META-INF/services as a Robolectric plugin.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {

    /** Nothing to reset before the first test (reading the fields would start their classes too early). */
    private static boolean first = true;

    @Override
    public void onSetupApplicationState() {
        if (first) {
            first = false;
            return;
        }
        try {
            endBadgePoll();
            endRxThreads();
            Object app = field("com.blankj.utilcode.util.Utils", "sApp").get(null);
            if (app != null) {
                Method unInit = Class.forName("com.blankj.utilcode.util.UtilsBridge").getDeclaredMethod("unInit", Application.class);
                unInit.setAccessible(true);
                unInit.invoke(null, app);
                field("com.blankj.utilcode.util.Utils", "sApp").set(null, null);
            }
            ((Map<?, ?>) field("com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP").get(null)).clear();
            field("com.ralrarel.manager.AppActivityManager", "instance").set(null, null);
            field("com.bririra.commondata.utils.UserUtils", "_userInfo").set(null, null);
            field("com.bririra.commondata.utils.UserUtils", "listenSetting").set(null, null);
            field("butterknife.internal.DebouncingOnClickListener", "enabled").set(null, true);
            field("com.blankj.utilcode.util.ClickUtils$OnDebouncingClickListener", "mEnabled").set(null, true);
            field("com.bririra.order.OrderHelper", "singleton").set(null, null);
            field("com.ralrarel.view.LoadingDialog", "instance").set(null, null);
            field("uyl.cn.kyddrive.quicktalk.TRTCManager", "mInstance").set(null, null);
            field("org.greenrobot.eventbus.EventBus", "defaultInstance").set(null, null);
            field("com.bririra.order.YLChat", "instance").set(null, null);
            field("com.tencent.trtc.TRTCCloud", "sInstance").set(null, null);
            // ARouter starts again on the new App (else it starts screens from the first test's)
            field("com.alibaba.android.arouter.launcher.ARouter", "hasInit").set(null, false);
            field("com.alibaba.android.arouter.launcher._ARouter", "hasInit").set(null, false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            for (String flag : new String[]{"isMainActivated", "isProcessing", "isChecking"}) {
                field("com.bririra.order.OrderHelper", flag).set(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The earlier App's badge poll (its own Timer thread, first 3 s after the App starts) ends with its process too: else
     * a poll that falls between two tests reads the driver's token while the next App is created, as below. A Timer runs
     * one task at a time, so the task that cancels it runs once a poll under way has ended.
     */
    private static void endBadgePoll() throws ReflectiveOperationException {
        Object app = field("uyl.cn.kyddrive.App", "instance").get(null);
        if (app == null) {
            return;
        }
        Timer timer = (Timer) field("uyl.cn.kyddrive.App", "freshRedDottimer").get(app);
        CountDownLatch ended = new CountDownLatch(1);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                ended.countDown();
            }
        }, 0);
        try {
            ended.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The earlier test's RxJava work (requests on io, delays and retries on computation) ends with its process. A request
     * still running would otherwise read the driver's token while the next App is created, and AndroidUtilCode, its
     * Application cleared, would take Robolectric's placeholder Application for good.
     */
    private static void endRxThreads() throws ReflectiveOperationException {
        Class<?> schedulers = Class.forName("io.reactivex.schedulers.Schedulers");
        schedulers.getMethod("shutdown").invoke(null);
        long deadline = System.currentTimeMillis() + 5000;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Rx") && thread != Thread.currentThread()) {
                try {
                    thread.join(Math.max(1, deadline - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        schedulers.getMethod("start").invoke(null);
    }

    private static Field field(String type, String name) throws ReflectiveOperationException {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
