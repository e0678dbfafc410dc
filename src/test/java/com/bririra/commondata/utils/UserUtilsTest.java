/*
 * Checks that a login token and a user record written through UserUtils can be read back after the
 * in-memory cache is dropped, and are gone after logout plus clearing local info. The restart
 * helper nulls the static _userInfo field through reflection, so any later read has to come from
 * storage. The test calls it once after writing and once after logging out, which makes both the
 * "survives" and the "ends" checks go past the cache.
 */
package com.bririra.commondata.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririra.commondata.bean.UserInfoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The logged-in driver and token are stored through SpUtils and LocalStorage and survive a restart of the app. */
@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {

    /** What a new process starts with: nothing cached in memory. */
    private static void restart() throws Exception {
        // Reflection is needed because the field is private; passing null as the target in set
        // only works because the field is static.
        Field user = UserUtils.class.getDeclaredField("_userInfo");
        user.setAccessible(true);
        user.set(null, null);
    }

    @Test
    public void loginSurvivesARestartAndLogoutEndsIt() throws Exception {
        assertFalse(UserUtils.isLogin());

        UserUtils.login("tok-1");
        UserUtils.setUser(new Gson().fromJson("{\"id\":7,\"uuid\":\"u7\",\"name\":\"王师傅\",\"aid\":370214,\"status\":2}", UserInfoBean.class));
        restart();

        assertTrue(UserUtils.isLogin());
        assertEquals("tok-1", UserUtils.getToken());
        UserInfoBean user = UserUtils.getUserInfo();
        assertEquals("王师傅", user.getName());
        assertEquals(370214, user.getAid());
        assertEquals(2, user.getStatus());
        assertEquals("u7", UserUtils.getUUID());

        UserUtils.loginOut(false);
        UserUtils.clearLocalUserInfo();
        restart();
        assertFalse(UserUtils.isLogin());
        assertNull(UserUtils.getUserInfo());
    }
}
