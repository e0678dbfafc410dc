package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.amap.api.navi.AmapNaviPage;
import com.bririra.commondata.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.service.GetLocationService;

/** The yizhi page from the home screen: its timetable, and a place on it opened in navigation. */
@RunWith(RobolectricTestRunner.class)
public class YishiActivityTest {

    @Test
    public void timetablePlaceOpensNavigation() throws Exception {
        Screens.login("13800000001");
        // the service the launcher binds for a logged-in driver locates him (青岛市市南区, the device's setting)
        Robolectric.buildService(GetLocationService.class).create();
        // A plain Activity is enough to fire the same intent the home screen fires.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.startActivity(new Intent(home, YishiActivity.class)); // as MainFragment's lin_yizhi does
        YishiActivity yizhi = Screens.next(YishiActivity.class);

        yizhi.findViewById(R.id.tv_time).performClick();
        WebView web = (WebView) ((ViewGroup) yizhi.findViewById(R.id.web_view_container)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The lat, lng and aid fields carry the position located by the service created above, so
        // that service has to be created before the page is opened.
        assertTrue(url, url.startsWith(Constants.Host_driver + "web/yizhi/#/timeTable/?did=1&lat=36.066938&lng=120.382585&aid=370202"));
        String html;
        // Fetched with plain java.net, so the check sees the HTML the server sends for that exact
        // URL.
        try (InputStream page = new URL(url).openStream()) {
            html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("06:30-23:30"));

        // a tap on the hottest place of the page: the web view asks its client about the link
        Matcher link = Pattern.compile("href=\"(app://open[^\"]+)\"").matcher(html);
        // find() scans the page for the first match; without a match the test stops here instead
        // of failing later on a null group.
        assertTrue(link.find());
        // The href comes from HTML, so its escaped &amp; is turned back into & before the query is
        // parsed.
        Uri place = Uri.parse(link.group(1).replace("&amp;", "&"));
        // A hand-made request describing a user tap on the main frame with a GET and no headers;
        // the link's URI is what the client receives.
        WebResourceRequest tap = new WebResourceRequest() {
            public Uri getUrl() { return place; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // true means the client handled the link itself instead of letting the web view load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap));
        assertEquals("郑州东站", place.getQueryParameter("name"));
        // The navigation end point's latitude must match the place's to within 1e-6.
        assertEquals(34.7566, AmapNaviPage.getInstance().getShownEnd().getCoordinate().latitude, 1e-6);
    }
}
