/*
 * A Robolectric test of the test-site map, built directly after a login. It waits for a marker and
 * checks its latitude. It then walks the city chooser: the current city, a RegionActivity list of
 * cities, and the result handed back by hand. The chosen area ends up in the static
 * UserUtils.hesuan.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.bririra.commondata.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.HeSuanAreaBean;

/** The test-site map (no screen starts it: Android starts it by its intent) and its city, from the region list. */
@RunWith(RobolectricTestRunner.class)
public class HeSuanMapActivityTest {

    @Test
    public void testSiteAndAnotherCity() throws Exception {
        Screens.login("13800000001");
        HeSuanMapActivity map = Robolectric.buildActivity(HeSuanMapActivity.class).setup().get();
        // The map's markers appear after the site list loads; aMap is read as a field.
        Screens.until("the test site", () -> !map.aMap.getMapScreenMarkers().isEmpty());
        LatLng site = map.aMap.getMapScreenMarkers().get(0).getPosition();
        // Latitude is compared within 1e-6 degrees.
        assertEquals(36.261777, site.latitude, 1e-6);

        map.findViewById(R.id.right_bar).performClick();
        // Screens.next is given the class of the screen the tap is expected to have started.
        ChooseHesaunCityActivity choose = Screens.next(ChooseHesaunCityActivity.class);
        assertEquals("郑州市", ((TextView) choose.findViewById(R.id.tv_city)).getText().toString());
        choose.findViewById(R.id.rl_city).performClick();
        RegionActivity cities = Screens.next(RegionActivity.class);
        RecyclerView list = cities.findViewById(R.id.lRecyclerView);
        // The city list fills asynchronously; the wait ends once a row text contains the wanted
        // city.
        Screens.until("the cities of 河南省", () -> Screens.texts(list).contains("洛阳市"));
        // Every row whose texts contain the city is tapped; there is no break after a match.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.texts(row).contains("洛阳市")) row.performClick();
        }
        // The region screen's own intent is used as the request key when its result is handed
        // back.
        shadowOf(choose).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        TextView area = choose.findViewById(R.id.tv_area);
        // After the city changes, the area text must switch to that city's first area.
        Screens.until("the areas of 洛阳市", () -> area.getText().toString().equals("西工区"));

        choose.findViewById(R.id.btn_confirm).performClick();
        // Confirming stores the choice in the static UserUtils.hesuan, which is cast to
        // HeSuanAreaBean here.
        HeSuanAreaBean chosen = (HeSuanAreaBean) UserUtils.hesuan;
        assertEquals(4103, chosen.cid);
        assertEquals("西工区", chosen.aName);
    }
}
