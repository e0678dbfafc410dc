/*
 * A Robolectric test that walks three coupon screens in turn against the shared fake server. The
 * coupon list must show two rows and start a detail screen with the coupon's id. An activity
 * detail page claims its coupon once. The manage screen deletes two of three coupons. Each list
 * fills asynchronously, so counts are waited for with until before rows are read.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;
import static uyl.cn.kyddrive.jingang.Screens.click;
import static uyl.cn.kyddrive.jingang.Screens.rows;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.text;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;

/** Coupons are listed, an activity's coupon is claimed once, coupons are deleted. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void claimAndDeleteCoupons() throws Exception {
        Screens.login("13800000001");
        CouponActivity coupons = start(CouponActivity.class);
        ViewGroup list = coupons.findViewById(R.id.recyclerView);
        // Exactly two rows must appear; the server's answer arrives after the screen starts.
        until("the coupons", () -> list.getChildCount() == 2);
        // The expected text puts each row's texts with a trailing | and places rows on separate
        // lines, the valid coupon above the expired one.
        assertEquals("5|郑州市|满20可用|2024-05-01至2024-05-08|使用|\n3|郑州市|无门槛|2024-03-01至2024-03-31|已过期|", rows(list));
        list.getChildAt(0).performClick();
        // Tapping the first row only records an intent; its id extra must be "1".
        assertEquals("1", shadowOf(coupons).getNextStartedActivity().getStringExtra("id"));

        // The activity page is opened directly with id extra "2".
        HuodongDetailActivity activity = start(HuodongDetailActivity.class, new Intent().putExtra("id", "2"));
        // The claim button is tapped only once its text shows the unclaimed state, so the tap
        // meets a loaded page.
        until("the activity", () -> text(activity, R.id.tvHuodongReceive).equals("立即领取"));
        assertEquals("8.5", text(activity, R.id.tvHuodongMinus_money));
        activity.findViewById(R.id.tvHuodongReceive).performClick();
        until("the coupon claimed", () -> text(activity, R.id.tvHuodongReceive).equals("已领取"));
        // the page fetched again after the claim shows its text once
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.web_frame)).getChildCount());

        CouponManageActivity manage = start(CouponManageActivity.class);
        ViewGroup managed = manage.findViewById(R.id.recyclerView);
        // Three coupons to manage; the first two rows are selected with click.
        until("the coupons to manage", () -> managed.getChildCount() == 3);
        click(managed.getChildAt(0));
        click(managed.getChildAt(1));
        click(manage.findViewById(R.id.butCoupon));
        // Deletion goes through a confirmation dialog; its confirm button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_confirm).performClick();
        // Of three coupons, two were selected, so 3 − 2 = 1 row must be left once the list
        // refreshes.
        until("the coupons deleted", () -> managed.getChildCount() == 1);
        assertEquals("8.5|夜间订单可用|郑州市|2024-05-01至2024-05-31|", rows(managed));
    }
}
