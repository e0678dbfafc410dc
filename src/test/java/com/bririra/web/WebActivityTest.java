/*
 * Opens the web screen through ARouter with a title and the service agreement address, as the
 * launcher's agreement link does. It then checks three things: the title is on screen, the
 * embedded WebView was last asked to load exactly that address, and fetching the address returns a
 * page with the agreement's title and text.
 */
package com.bririra.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bririra.commondata.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.DriverServer;
import uyl.cn.kyddrive.jingang.Screens;

/** The first launch's agreement link: the web page screen opens the address the setting names, whose page is the agreement. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void agreementLinkShowsTheAgreement() throws Exception {
        DriverServer.start();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // what LauncherActivity does on a tap on 《服务协议》 in its SpannableDialog
        ARouter.getInstance().build("/Web/WebActivity").withString("title", "服务协议").withString("url", Constants.ServiceURL).navigation(launcher);
        WebActivity web = Screens.next(WebActivity.class);

        assertTrue(Screens.texts(web.getWindow().getDecorView()).contains("服务协议"));
        // The WebView inside mAgentWeb is read through its Robolectric shadow, which records the
        // last URL passed to it for loading.
        String url = shadowOf(web.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
        assertEquals(Constants.ServiceURL, url);
        try (InputStream page = new URL(url).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>服务协议</title>") && html.contains("从业资格"));
        }
    }
}
