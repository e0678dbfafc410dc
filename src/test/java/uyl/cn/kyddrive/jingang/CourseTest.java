/*
 * Walks the course screens as the home screen opens them. The list loads three courses, and a
 * search for a name finds one course whose id goes to the detail screen. A minute of study on the
 * detail screen is reported to the server, and the mine tab then shows the study time, streak and
 * studied course. Rows are read through Screens.rows, each view's texts followed by "|".
 */
package uyl.cn.kyddrive.jingang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;
import static uyl.cn.kyddrive.jingang.Screens.click;
import static uyl.cn.kyddrive.jingang.Screens.rows;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.text;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import uyl.cn.kyddrive.R;

/** Courses opened as the home screen opens them: the list, a search, a course studied, my study record. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    @Test
    public void searchStudyAndMyCourses() throws Exception {
        Screens.login("13900000131");
        CourseActivity home = start(CourseActivity.class);
        RecyclerView list = home.findViewById(R.id.recycler);
        // Waits for the adapter to hold all three seeded courses.
        until("the courses", () -> list.getAdapter().getItemCount() == 3);
        // The first row's texts in view order, each followed by "|", one line per row.
        assertEquals("安全驾驶常识|2024-04-01|120次浏览|NEW|", rows(list).split("\n")[0]);

        click(home.findViewById(R.id.rlSearch));
        CourseSearchActivity search = start(CourseSearchActivity.class);
        EditText name = search.findViewById(R.id.etSearch);
        name.setText("夜间");
        // The search runs on the editor's search action, not on typing.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewGroup found = search.findViewById(R.id.recycler);
        // Waits for exactly one row whose first text is the searched course's name.
        until("the course found", () -> found.getChildCount() == 1 && rows(found).startsWith("夜间安全驾驶|"));
        click(found.getChildAt(0));
        Intent open = shadowOf(search).getNextStartedActivity();
        // The tapped course's id, 3, travels in the "id" extra.
        assertEquals(3, open.getIntExtra("id", 0));

        ActivityController<CourseDetailActivity> detail = Robolectric.buildActivity(CourseDetailActivity.class, open).setup();
        // 61 seconds of looper time take the study just past a full minute.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // a minute of study is reported
        // Leaving the detail screen, then waiting below for OkGo to have no running calls, ensures
        // the report has gone out before the totals are read.
        detail.pause().stop();
        until("the study reported", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);

        click(home.findViewById(R.id.mine_layout_view));
        // The mine tab reloads the totals; today's time shows 1 after the reported minute.
        until("the study time", () -> text(home, R.id.tvTodayTime).equals("1"));
        assertEquals("~ 连续学习1天 ~", text(home, R.id.tvSeries));
        // Two levels above the streak text is the mine tab's layout, whose own recycler lists the
        // studied course.
        ViewGroup mine = (ViewGroup) home.findViewById(R.id.tvSeries).getParent().getParent();
        assertEquals("夜间安全驾驶|已学1分钟|41次浏览|", rows(mine.findViewById(R.id.recycler)));
    }
}
