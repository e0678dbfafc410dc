/*
 * Places an order on the test server and opens the nearby-orders screen from the home dashboard,
 * then checks the listed orders. It then switches to the third tab and checks that only the new
 * order remains. Choreographer is paused first, so the pulsing rows do not keep the looper busy.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.DriverServer;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;

/** The driver on duty opens the nearby orders from home and sees the area's waiting orders. */
@RunWith(RobolectricTestRunner.class)
public class NearbyOrderTest {

    @Test
    public void theAreasWaitingOrdersAreListed() throws Exception {
        // the rows' 立即抢单 pulses for ever: frames only as the clock goes on, else idling never ends
        ShadowChoreographer.setPaused(true);
        DriverServer server = DriverServer.start();
        Screens.login("13800000001");
        // place returns the new order's number, which is looked for in the rows below.
        String placed = server.orders.place(1, 1, 2, "刘先生", "13912340000", 1, "郑州站", "34.74", "113.65", "高铁东站", "34.75", "113.77");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of looper time before the tap, as the dashboard needs between taps.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.findViewById(R.id.tvMainDriver3).performClick();
        NearbyOrderActivity nearby = Screens.next(NearbyOrderActivity.class);
        RecyclerView list = nearby.findViewById(R.id.recyclerView);
        // Two waiting orders: one the server already holds and the one just placed.
        Screens.until("the waiting orders", () -> list.getChildCount() == 2);
        String rows = Screens.rows(list);
        assertEquals(rows, 2, rows.split("\n").length);
        // 202401050001 is the order the server already holds.
        assertEquals(rows, true, rows.contains("202401050001") && rows.contains(placed) && rows.contains("起：郑州站"));

        TabLayout tabs = nearby.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(2)); // 电召叫单: channel 2 only
        // Only the placed order is left under that tab.
        Screens.until("the dispatch orders", () -> list.getChildCount() == 1);
        assertEquals(true, Screens.rows(list).contains(placed));
    }
}
