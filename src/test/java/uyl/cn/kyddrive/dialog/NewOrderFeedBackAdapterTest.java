/*
 * Binds NewOrderFeedBackAdapter to a RecyclerView in a plain activity with two RegionResultBean
 * rows and lays the list out by hand. It then checks each row's name view and that a tap on the
 * second row hands the click listener the bean with id 9.
 */
package uyl.cn.kyddrive.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririra.find.bean.RegionResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uyl.cn.kyddrive.R;

/** The address list of the order feedback (a BaseQuickAdapter) shows each address and reports the tapped row. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderFeedBackAdapterTest {
    @Test
    public void showsAddressesAndDeliversItemClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        NewOrderFeedBackAdapter adapter = new NewOrderFeedBackAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // Copied into an ArrayList, so the adapter gets a resizable list instead of
        // Arrays.asList's fixed-size view.
        adapter.setNewData(new ArrayList<>(Arrays.asList(new RegionResultBean(7, "人民广场", "rmgc"), new RegionResultBean(9, "火车站", "hcz"))));
        List<RegionResultBean> clicked = new ArrayList<>();
        // The listener looks up the item at the tapped position and records it.
        adapter.setOnItemClickListener((a, view, position) -> clicked.add((RegionResultBean) a.getItem(position)));
        // A measure with zero specs and a layout of 480 × 800 px create the rows without a real
        // window pass; 800 px is tall enough for both rows.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        // Runs anything the adapter posted before the rows are read.
        ShadowLooper.idleMainLooper();

        assertEquals(2, recyclerView.getChildCount());
        assertEquals("人民广场", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("火车站", ((TextView) recyclerView.getChildAt(1).findViewById(R.id.name)).getText().toString());

        // Tapping child 1 gives position 1, the second bean, so its id is 9.
        recyclerView.getChildAt(1).performClick();
        assertEquals(9, clicked.get(0).getId());
    }
}
