package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.bririra.commondata.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uyl.cn.kyddrive.Driving;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.HeSuanAreaBean;

/** Job 38: the test-site map (no screen starts it: Android starts it by its intent) and its city, from the region list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until uyl.cn.kyddrive.App is in the build
public class HeSuanMapActivityTest {

    @Test
    public void testSiteAndAnotherCity() throws Exception {
        Driving.start();
        Driving.login();
        // the checked-in table of group "app" names this route; it comes into the build with all its screens
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/app/ChooseHesaunCityActivity", RouteMeta.build(RouteType.ACTIVITY,
                ChooseHesaunCityActivity.class, "/app/choosehesauncityactivity", "app", null, -1, Integer.MIN_VALUE)));
        HeSuanMapActivity map = Robolectric.buildActivity(HeSuanMapActivity.class).setup().get();
        Driving.until("the test site", () -> !map.aMap.getMapScreenMarkers().isEmpty());
        LatLng site = map.aMap.getMapScreenMarkers().get(0).getPosition();
        assertEquals(36.261777, site.latitude, 1e-6);

        map.findViewById(R.id.right_bar).performClick();
        ChooseHesaunCityActivity choose = Driving.next(ChooseHesaunCityActivity.class);
        assertEquals("郑州市", ((TextView) choose.findViewById(R.id.tv_city)).getText().toString());
        choose.findViewById(R.id.rl_city).performClick();
        RegionActivity cities = Driving.next(RegionActivity.class);
        RecyclerView list = cities.findViewById(R.id.lRecyclerView);
        Driving.until("the cities of 河南省", () -> Driving.texts(list).contains("洛阳市"));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Driving.texts(row).contains("洛阳市")) row.performClick();
        }
        shadowOf(choose).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        TextView area = choose.findViewById(R.id.tv_area);
        Driving.until("the areas of 洛阳市", () -> area.getText().toString().equals("西工区"));

        choose.findViewById(R.id.btn_confirm).performClick();
        HeSuanAreaBean chosen = (HeSuanAreaBean) UserUtils.hesuan;
        assertEquals(4103, chosen.cid);
        assertEquals("西工区", chosen.aName);
    }
}
