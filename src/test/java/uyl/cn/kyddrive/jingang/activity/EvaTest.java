/*
 * A Robolectric test that opens the service evaluation after a login, waits for the rating count
 * and then checks the stars, driver name, plate and per-star rows against the server's data.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static uyl.cn.kyddrive.jingang.Screens.until;
import static uyl.cn.kyddrive.jingang.Screens.rows;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.text;

import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;

/** The service evaluation, opened as the home screen opens it: stars, number of ratings, ratings per star. */
@RunWith(RobolectricTestRunner.class)
public class EvaTest {

    @Test
    public void starsAndRatings() throws Exception {
        Screens.login("13800000001");
        EvaActivity eva = start(EvaActivity.class);
        // The count text is the signal that the server's answer has been shown.
        until("the evaluation", () -> text(eva, R.id.tvEvaNum).equals("共5人评分"));
        assertEquals("4.4", text(eva, R.id.tvEvaXing));
        // The rating bar is compared as a float within 0.01.
        assertEquals(4.4f, ((RatingBar) eva.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        assertEquals("张师傅", text(eva, R.id.tvEvaName));
        assertEquals("豫A12345", text(eva, R.id.tvEvaCar_num));
        // One row per star, with counts 0, 0, 1, 1 and 3 making the 5 ratings; the average (3·1 +
        // 4·1 + 5·3) / 5 = 22 / 5 = 4.4 matches the star figure above.
        assertEquals("非常不满意(1星)|0人|\n不满意(2星)|0人|\n一般(3星)|1人|\n满意(4星)|1人|\n非常满意(5星)|3人|",
                rows(eva.findViewById(R.id.rvEva)));
    }
}
