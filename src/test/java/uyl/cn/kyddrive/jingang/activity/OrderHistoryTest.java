/*
 * Places an order, has the logged-in driver grab it and opens the order history from the
 * dashboard. It checks that the completed tab holds one existing order. It checks that the
 * in-progress tab holds the new order with whole start and end addresses. It then taps that order
 * and expects CTCActivity with its order number. shown() finds the list inside the ViewPager2's
 * current page.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bririra.order.ctc.CTCActivity;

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

/** The driver's orders by status, and one reopened on its order page. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @Test
    public void theOrdersByStatusAndOneReopened() throws Exception {
        ShadowChoreographer.setPaused(true); // the order page pulses for ever: frames only as the clock goes on
        DriverServer server = DriverServer.start();
        Screens.login("13800000001");
        String riding = server.orders.place(1, 1, 1, "王女士", "13912345678", 2, "郑州东站", "34.7573", "113.7800", "金水区丹尼斯超市北门", "34.7466", "113.6253");
        // grabbedBy assigns the order to this driver, so it is listed under 进行中.
        server.orders.grabbedBy(riding, "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.findViewById(R.id.tvMainDriver0).performClick();
        OrderTotalActivity total = Screens.next(OrderTotalActivity.class);
        ViewPager2 pages = total.findViewById(R.id.noScrollViewPage);

        // One-element array so the lambda in until() can store the list it found for the asserts
        // after it.
        RecyclerView[] list = new RecyclerView[1];
        // false skips the page animation.
        pages.setCurrentItem(2, false); // 已完成
        Screens.until("the ended orders", () -> (list[0] = shown(pages)) != null && Screens.rows(list[0]).contains("202401050002"));
        // Exactly one completed order.
        assertEquals(1, list[0].getChildCount());
        pages.setCurrentItem(0, false); // 进行中
        Screens.until("the order in progress", () -> (list[0] = shown(pages)) != null && Screens.rows(list[0]).contains(riding));
        assertTrue(Screens.rows(list[0]), Screens.rows(list[0]).contains("起：郑州东站"));
        // 市 inside a place name after its district is no city prefix: the address stays whole
        assertTrue(Screens.rows(list[0]), Screens.rows(list[0]).contains("止：金水区丹尼斯超市北门"));

        // The first row is the order in progress.
        list[0].getChildAt(0).performClick();
        CTCActivity page = Screens.next(CTCActivity.class);
        assertEquals(riding, page.getIntent().getStringExtra("orderSn"));
    }

    /** The list of the page shown, once it has rows. */
    private static RecyclerView shown(ViewPager2 pages) {
        // ViewPager2's first child is its inner RecyclerView, whose items are the pages.
        RecyclerView inner = (RecyclerView) pages.getChildAt(0);
        for (int i = 0; i < inner.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = inner.getChildViewHolder(inner.getChildAt(i));
            // Matches on adapter position, because pages next to the current one can also be
            // children.
            if (holder.getBindingAdapterPosition() == pages.getCurrentItem()) {
                RecyclerView list = holder.itemView.findViewById(R.id.recyclerView);
                // Null while the list has no rows, so until() keeps polling.
                return list != null && list.getChildCount() > 0 ? list : null;
            }
        }
        return null;
    }
}
