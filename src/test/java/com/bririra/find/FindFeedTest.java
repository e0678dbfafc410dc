/*
 * Drives the Find feed under Robolectric. One test logs in, opens the feed from the main screen's
 * tab, then likes a post and publishes one. The other opens a post's detail page and sends a
 * comment. Each asynchronous step is awaited with Screens.until, which polls a condition instead
 * of idling for a fixed time. Server state is checked with RxHttp calls alongside the UI. The
 * names helper reads item names straight from a page's adapter, so the assertions see the data
 * rather than the drawn rows.
 */
package com.bririra.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bririra.find.activity.FindDetailsActivity;
import com.bririra.find.activity.FindMainActivity;
import com.bririra.find.activity.XianQuanPublishActivity;
import com.bririra.find.bean.FindListItemBean;
import com.bririra.find.fragment.FindFragment;
import com.bririra.find.utils.JumpKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.jingang.activity.MainActivity;

/** The Find feed from the main screen's Find tab: browse, like, publish, comment. */
@RunWith(RobolectricTestRunner.class)
public class FindFeedTest {

    /**
     * Names are collected in adapter order, so index 0 is the top of the feed; the publish check
     * depends on that order.
     */
    private static List<String> names(FindFragment page) {
        List<String> names = new ArrayList<>();
        for (FindListItemBean item : page.getAdapter().getData()) names.add(item.name);
        return names;
    }

    @Test
    public void feedFromTheFindTabLikesAndPublishes() throws Exception {
        Screens.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This entry does not navigate: its click shows a tips dialog, which the next line asserts
        // before the real Find entry is tapped.
        main.findViewById(R.id.llFind3).performClick(); // the fourth entry, as on the Find screen
        assertEquals("正在开发中，敬请期待...", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_tips)).getText().toString());
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next tap once the main thread has run
        main.findViewById(R.id.rlFind).performClick();
        FindMainActivity find = Screens.next(FindMainActivity.class);

        FindFragment circle = null;
        // Picks the fragment whose category_id is 1. The cast expects every fragment here to be a
        // FindFragment, and circle stays null if none matches.
        for (Fragment page : find.getSupportFragmentManager().getFragments()) {
            if (((FindFragment) page).category_id == 1) circle = (FindFragment) page;
        }
        // Copied into an effectively final local so the lambdas below can capture it.
        FindFragment page = circle;
        Screens.until("the 线圈 feed", () -> !page.getAdapter().getData().isEmpty());
        assertEquals(List.of("金水路今天不堵", "东站夜里排队的车少"), names(page));

        page.getAdapter().getViewByPosition(0, R.id.ivIsZAN).performClick();
        Screens.until("the like", () -> "1".equals(((TextView) page.getAdapter().getViewByPosition(0, R.id.tvLikeNum)).getText().toString()));
        // Re-reading the list from the server confirms the like was stored and not only drawn: the
        // first item's like_num must be 1.
        FindListItemBean liked = RxHttp.postForm("county_circle/circleList").add("type", 1).add("category_id", 1)
                .asResponseList(FindListItemBean.class).blockingFirst().get(0);
        assertEquals(1, liked.like_num);

        find.findViewById(R.id.ivAdd).performClick();
        XianQuanPublishActivity publish = Screens.next(XianQuanPublishActivity.class);
        ((EditText) publish.findViewById(R.id.etContent)).setText("北环新开了加油站");
        publish.findViewById(R.id.btnPublish).performClick();
        // Requiring indexOf to be 0 checks that the new post is placed at the top, not merely
        // present.
        Screens.until("the new post in the feed", () -> names(page).indexOf("北环新开了加油站") == 0);
        assertTrue(publish.isFinishing());
    }

    @Test
    public void commentDialogSendsOnlyText() throws Exception {
        Screens.login("13800000001");
        FindListItemBean post = new FindListItemBean();
        post.id = 1;
        post.category_id = 1;
        JumpKt.jumpFindDetails(post, 0, 0);
        FindDetailsActivity details = Screens.next(FindDetailsActivity.class);
        TextView count = details.findViewById(R.id.tvCommentNums);
        Screens.until("the post", () -> count.getText().length() > 0);
        String before = count.getText().toString();

        details.findViewById(R.id.findBootom).findViewById(R.id.layoutComment).performClick();
        Screens.until("the comment dialog", () -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View send = dialog.findViewById(R.id.btnSubmit);
        assertFalse("an empty comment can't be sent", send.isEnabled());
        ((EditText) dialog.findViewById(R.id.etComment)).setText("路口有交警");
        assertTrue(send.isEnabled());
        send.performClick();
        // The test waits for the count text to change rather than for a fixed value, so it works
        // whatever count the post had before.
        Screens.until("the comment", () -> !count.getText().toString().equals(before));
        assertTrue(Screens.texts(details.getWindow().getDecorView()).contains("路口有交警"));
    }
}
