package com.bririra.commondata.arouter.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.bririra.commondata.arouter.ARouterConstantsKt;
import com.bririra.commondata.arouter.routerpath.AppPath;
import com.bririra.commondata.arouter.routerpath.Find;
import com.bririra.commondata.arouter.routerpath.WebPath;
import com.bririra.commondata.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

/** Through ARouter with the checked-in interceptor table: logged out, a navigation goes to the login route with its own path; logged in, it goes on. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    /** Stand at the routes in place of the screens, which come with their own issues. */
    public static class LoginScreen extends Activity {
    }

    public static class Target extends Activity {
    }

    private static RouteMeta route(String path, Class<?> target) {
        return RouteMeta.build(RouteType.ACTIVITY, target, path.toLowerCase(), path.split("/")[1], null, -1, Integer.MIN_VALUE);
    }

    /** Navigates and returns the activity ARouter starts; the interceptors run on ARouter's own threads. */
    private static Intent navigate(Application app, String path) throws InterruptedException {
        ARouter.getInstance().build(path).navigation(app);
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("nothing started for " + path);
    }

    @Test
    public void loggedOutNavigationGoesToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The router map that ARouter's build plugin registers in an app: its own services and the app's interceptors.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        String routes = "com.alibaba.android.arouter.routes.ARouter$$";
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putStringSet("ROUTER_MAP", Set.of(routes + "Root$$arouterapi", routes + "Providers$$arouterapi", routes + "Interceptors$$common_data"))
                .putString("LAST_VERSION_NAME", info.versionName).putInt("LAST_VERSION_CODE", info.versionCode).commit();
        ARouter.init(app);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(AppPath.LoginActivity, route(AppPath.LoginActivity, LoginScreen.class)));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(Find.FindMainActivity, route(Find.FindMainActivity, Target.class)));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(WebPath.WebActivity, route(WebPath.WebActivity, Target.class)));

        Intent login = navigate(app, Find.FindMainActivity);
        assertEquals(LoginScreen.class.getName(), login.getComponent().getClassName());
        assertEquals(Find.FindMainActivity, login.getStringExtra(ARouterConstantsKt.PathWithLogin));

        // the agreement pages open before logging in
        assertEquals(Target.class.getName(), navigate(app, WebPath.WebActivity).getComponent().getClassName());

        UserUtils.login("tok-1");
        Intent target = navigate(app, Find.FindMainActivity);
        assertNotNull(target);
        assertEquals(Target.class.getName(), target.getComponent().getClassName());
    }
}
