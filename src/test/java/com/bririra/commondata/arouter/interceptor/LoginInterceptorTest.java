package com.bririra.commondata.arouter.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bririra.commondata.arouter.ARouterConstantsKt;
import com.bririra.commondata.arouter.routerpath.Find;
import com.bririra.commondata.arouter.routerpath.WebPath;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.find.activity.FindMainActivity;
import com.bririra.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uyl.cn.kyddrive.jingang.activity.LoginActivity;

/** Through ARouter with the app's route and interceptor tables: logged out, a navigation goes to the login screen with its own path; logged in, it goes on. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    /** Navigates and returns the activity ARouter starts; the interceptors run on ARouter's own threads. */
    private static Intent navigate(Application app, String path) {
        ARouter.getInstance().build(path).navigation(app);
        Intent[] started = new Intent[1];
        until(path, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void loggedOutNavigationGoesToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent login = navigate(app, Find.FindMainActivity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Find.FindMainActivity, login.getStringExtra(ARouterConstantsKt.PathWithLogin));

        // the agreement pages open before logging in
        assertEquals(WebActivity.class.getName(), navigate(app, WebPath.WebActivity).getComponent().getClassName());

        UserUtils.login("tok-1");
        Intent target = navigate(app, Find.FindMainActivity);
        assertNotNull(target);
        assertEquals(FindMainActivity.class.getName(), target.getComponent().getClassName());
    }
}
