/*
 * Opens the ranking screen for driver 13800000001 and waits for his place, 3, in the header. It
 * then checks three list rows, and checks that his own row, the fourth child, has the green_10
 * background.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static uyl.cn.kyddrive.jingang.Screens.until;
import static uyl.cn.kyddrive.jingang.Screens.rows;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.text;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;

/** Today's ranking by orders taken, with the driver's own place in the header and his row marked. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @Test
    public void ownPlaceAndList() throws Exception {
        Screens.login("13800000001");
        RankActivity rank = start(RankActivity.class);
        // The header rank arriving marks the ranking as loaded.
        until("the ranking", () -> text(rank, R.id.tvHuodongDetailRank).equals("3"));
        assertEquals("今日在线时长    5小时20分", text(rank, R.id.tvHuodongdetailToday_time));
        ViewGroup list = rank.findViewById(R.id.recyclerView);
        String[] rows = rows(list).split("\n");
        // rows 1 to 3 are the three drivers after the first entry, in falling order count.
        assertEquals("李师傅|今日在线时长  7小时05分|9|今日接单|", rows[1]);
        assertEquals("赵师傅|今日在线时长  6小时10分|7|今日接单|", rows[2]);
        assertEquals("张师傅|今日在线时长  5小时20分|6|今日接单|", rows[3]);
        // Child 3 is rows[3], the driver's own 张师傅 row, whose online time equals the header's.
        int mine = ((ColorDrawable) list.getChildAt(3).findViewById(R.id.linItemRank).getBackground()).getColor();
        assertEquals(rank.getColor(R.color.green_10), mine);
    }
}
